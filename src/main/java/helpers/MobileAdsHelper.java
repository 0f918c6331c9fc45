/*
 * Keeps only the activity that a screen's ads belong to.
 */
package helpers;

import android.app.Activity;

/**
 * The ads of one screen: it keeps the activity they belong to.
 */
public final class MobileAdsHelper {
    public final Activity activity;

    public MobileAdsHelper(Activity activity) {
        this.activity = activity;
    }
}
