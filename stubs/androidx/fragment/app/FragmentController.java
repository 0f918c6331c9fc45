// Stand-in for the AndroidX FragmentController: gives the activity's fragment manager.
package androidx.fragment.app;

import android.app.Activity;

public final class FragmentController {
    private final FragmentManager manager;

    public FragmentController(Activity activity) {
        this.manager = new FragmentManager(activity);
    }

    public FragmentManager getSupportFragmentManager() {
        return manager;
    }
}
