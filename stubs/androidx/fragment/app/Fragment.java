// Stand-in for the AndroidX Fragment, under the member names the app's code calls it by.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** The host activity while the fragment is added, else null. */
    public Object mHost;
    /** Whether the fragment is added. */
    public boolean mAdded;
    /** Set by onResume() when the fragment resumes. */
    public boolean mCalled;
    public String tag;
    public int containerId;
    public View view;

    /** Attached to its host. */
    public void onAttach(Context context) {
    }

    /** Creates the fragment's view. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** The view was created. */
    public void onViewCreated(View view) {
    }

    /** The fragment resumes. */
    public void onResume() {
        this.mCalled = true;
    }

    public Context getContext() {
        return (Context) mHost;
    }

    public Resources getResources() {
        // When detached, getContext() is null and this throws NullPointerException, where the
        // library throws IllegalStateException.
        return getContext().getResources();
    }
}
