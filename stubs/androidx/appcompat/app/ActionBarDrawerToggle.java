// Stand-in for AndroidX ActionBarDrawerToggle: the toolbar's navigation button opens and closes the drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    /** Sets the toolbar's navigation indicator. */
    public final Delegate mActivityImpl;
    /** The indicator drawable; its level follows the drawer's position. */
    public final Drawable mSlider;
    /** Content descriptions (string resources, 0 for none) for the closed and the open drawer. */
    public int mOpenDrawerContentDescRes;
    public int mCloseDrawerContentDescRes;
    /** Set once the missing-indicator warning has been logged. */
    public boolean mWarnedForDisplayHomeAsUp;

    public ActionBarDrawerToggle(Activity activity, final DrawerLayout drawer, Toolbar toolbar) {
        this.mActivityImpl = new Delegate(toolbar);
        // A platform menu icon replaces the library's DrawerArrowDrawable, so setPosition only
        // sets its level, while the library's drawable turns from bars to an arrow as the drawer
        // opens.
        this.mSlider = activity.getDrawable(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationOnClickListener(v -> {
            if (drawer.isOpen()) {
                drawer.closeDrawers();
            } else {
                drawer.open(Gravity.START);
            }
        });
    }

    /** Moves the indicator: 0 is closed, 1 is open. */
    @Override
    public void setPosition(float position) {
        mSlider.setLevel((int) (position * 10000));
    }

    public static final class Delegate {
        public final Toolbar toolbar;

        public Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the navigation indicator is showing. */
        public boolean isNavigationVisible() {
            return toolbar.getNavigationIcon() != null;
        }

        public void setActionBarUpIndicator(Drawable indicator, int description) {
            toolbar.setNavigationIcon(indicator);
            toolbar.setNavigationContentDescription(description);
        }
    }
}
