// Stand-in for the AndroidX DrawerLayout: a FrameLayout whose start-gravity child is the drawer, shown only while open.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class DrawerLayout extends FrameLayout {
    /** Drawer listeners, told the drawer's position (0 closed, 1 open). */
    public List mListeners;

    public interface DrawerListener {
        void setPosition(float position);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        closeDrawers();
    }

    private static boolean isDrawer(View child) {
        return ((LayoutParams) child.getLayoutParams()).gravity != LayoutParams.UNSPECIFIED_GRAVITY;
    }

    /** The drawer child with this gravity, or null. */
    public View findDrawerWithGravity(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && ((LayoutParams) child.getLayoutParams()).gravity == gravity) {
                return child;
            }
        }
        return null;
    }

    public static boolean isDrawerOpen(View drawer) {
        return drawer.getVisibility() == View.VISIBLE;
    }

    public boolean isOpen() {
        View drawer = findDrawerWithGravity(android.view.Gravity.START);
        return drawer != null && isDrawerOpen(drawer);
    }

    public void open(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer != null) {
            // The library slides the drawer in over the content with a dimming scrim; here it
            // simply becomes visible at once and listeners get 1.
            drawer.setVisibility(View.VISIBLE);
            notifyListeners(1f);
        }
    }

    /** Closes every drawer. */
    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawer(getChildAt(i))) {
                getChildAt(i).setVisibility(View.GONE);
            }
        }
        notifyListeners(0f);
    }

    private void notifyListeners(float position) {
        if (mListeners != null) {
            for (Object listener : mListeners) {
                ((DrawerListener) listener).setPosition(position);
            }
        }
    }
}
