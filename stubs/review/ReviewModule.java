// Stand-in for Play in-app review's module: the context the manager is made for.
package review;

import android.content.Context;

public final class ReviewModule {
    public final Context context;

    public ReviewModule(Context context) {
        this.context = context;
    }
}
