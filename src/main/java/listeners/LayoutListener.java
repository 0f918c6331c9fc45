/*
 * Requests the banner ad on the first global layout of the main screen.
 */
package listeners;

import android.view.ViewTreeObserver;

import com.quanedor.jesus.Activity.MainActivity;

import ads.AppConfig;

/**
 * Requests the banner once the main screen's layout is done.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public LayoutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Global layout fires on every layout pass, so the activity's initialized flag lets only
        // the first pass request an ad; nothing here clears it again.
        if (!activity.initialized) {
            activity.initialized = true;
            activity.adView.loadAd(AppConfig.buildAdRequest());
        }
    }
}
