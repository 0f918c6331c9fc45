/*
 * Chains the ads SDK start-up to a rewarded-ad load for the unlock screen. A progress bar shows
 * while the ad loads. A loaded ad is stored on the activity and reveals the unlock button. A
 * failed load only hides the progress and logs the error.
 */
package listeners;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.quanedor.jesus.Activity.UnlockWallpaperActivity;

import ads.AppConfig;

/**
 * Once the ads SDK is ready, loads the unlock screen's rewarded ad and shows the unlock button
 * when one loads.
 */
public final class AdsInitListener implements MobileAds.InitListener, RewardedAd.LoadCallback {
    public final UnlockWallpaperActivity activity;

    public AdsInitListener(UnlockWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete() {
        // The progress bar is visible from the load request until one of the load callbacks hides
        // it.
        activity.progressBar.setVisibility(View.VISIBLE);
        RewardedAd.load(activity, AppConfig.buildAdRequest(), this);
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        activity.progressBar.setVisibility(View.GONE);
        // The ad is stored before the button appears, so a tap on the button finds it set.
        activity.rewardedAd = ad;
        activity.unlockButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(String error) {
        // On failure the unlock button stays hidden.
        activity.progressBar.setVisibility(View.GONE);
        Log.d("sam debug", "rewarded ad failed to load: " + error);
    }
}
