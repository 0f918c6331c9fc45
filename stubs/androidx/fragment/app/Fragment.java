// Stand-in for the AndroidX Fragment, under the member names the app's code calls it by.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** The host activity while the fragment is added, else null. */
    public Object K;
    /** Whether the fragment is added. */
    public boolean C;
    /** Set by P() when the fragment resumes. */
    public boolean U;
    public String tag;
    public int containerId;
    public View view;

    /** Attached to its host. */
    public void I(Context context) {
    }

    /** Creates the fragment's view. */
    public View K(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** The view was created. */
    public void T(View view) {
    }

    /** The fragment resumes. */
    public void P() {
        this.U = true;
    }

    public Context x() {
        return (Context) K;
    }

    public Resources D() {
        return x().getResources();
    }
}
