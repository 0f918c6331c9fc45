// Stand-in for Play in-app review's manager provider.
package playservice;

import android.content.Context;

import helpers.ReviewRequest;
import reviewclient.InAppReviewHelper;

public final class ReviewProvider {
    public final Context context;

    public ReviewProvider(Context context) {
        this.context = context;
    }

    public Object get() {
        return new ReviewRequest(new InAppReviewHelper(context));
    }
}
