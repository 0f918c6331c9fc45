// Stand-in for the ads SDK's rewarded ad. No ad ever fills on this host: a load delivers an ad
// only when a test's own call has put one in `fill`.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adkit.RewardCallback;
import request.AdRequest;

public final class RewardedAd {
    /** The ad that the next load delivers; null unless a test sets it. */
    public static RewardedAd fill;

    public interface LoadCallback {
        void onAdLoaded(RewardedAd ad);

        void onAdFailedToLoad(String error);
    }

    public static void load(Context context, AdRequest request, LoadCallback callback) {
        final RewardedAd ad = fill;
        // Takes fill once, so one set ad answers one load only; the SDK requests a new ad on each
        // load.
        fill = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad("No fill.");
            }
        });
    }

    /** Shows the ad; the stand-in's ad is watched to the end, so the reward is earned. */
    public void show(Activity activity, RewardCallback callback) {
        callback.onRewardEarned();
    }
}
