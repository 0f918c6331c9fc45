// Stand-in for AndroidX AppCompatActivity: an Activity with a fragment host (mFragments) and a toolbar action bar.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentController;

public class AppCompatActivity extends Activity {
    /** The fragment host. */
    public final FragmentController mFragments = new FragmentController(this);

    /** The toolbar becomes the window's action bar (the activity's theme has none of its own). */
    public void setSupportActionBar(Toolbar toolbar) {
        // Uses the platform action bar rather than wrapping the toolbar in AppCompat's own action
        // bar class.
        setActionBar(toolbar);
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragments.getSupportFragmentManager().resume();
    }

    @Override
    public void onPause() {
        mFragments.getSupportFragmentManager().resumed = false;
        super.onPause();
    }

    /** Back first pops the fragment back stack, and only an empty stack leaves the activity. */
    @Override
    public void onBackPressed() {
        if (!mFragments.getSupportFragmentManager().popBackStack()) {
            super.onBackPressed();
        }
    }
}
