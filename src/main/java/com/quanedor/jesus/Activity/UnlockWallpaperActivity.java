/*
 * Screen that unlocks one wallpaper, named by the img_name extra, after the user watches a
 * rewarded ad. onCreate hides the unlock button and initializes the ads SDK with an
 * AdsInitListener. onClick shows rewardedAd only when the network is up and an ad is present. When
 * the reward is earned, the name is appended to WHITE_LIST and becomes either the lock-screen
 * image or the wallpaper, depending on AppConfig.clickCount.
 */
package com.quanedor.jesus.Activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quanedor.jesus.application.AppData;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.quanedor.jesus.christ.R;

import prefs.PreferenceStore;

import adkit.RewardCallback;

import ads.AppConfig;

import listeners.AdsInitListener;

public class UnlockWallpaperActivity extends Activity implements View.OnClickListener, RewardCallback {
    public final String TAG = "UnlockWallpaperActivity";
    public Button unlockButton;
    public RewardedAd rewardedAd;
    public TextView timerText;
    public String imageName;
    public ProgressBar progressBar;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;

            case R.id.bt_unlock_now:
                // Having no ad and having no connection give the same noConnection toast.
                if (AppConfig.isNetworkAvailable(this) && rewardedAd != null) {
                    rewardedAd.show(this, this);
                    return;
                } else {
                    Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.noConnection), Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onRewardEarned() {
        progressBar.setVisibility(View.GONE);
        // The unlocked name is appended to the comma-joined WHITE_LIST.
        String whiteList = AppData.getInstance().getWhiteList();
        whiteList += ("," + imageName);
        // adShown stays true until MainActivity.onDestroy resets it.
        AppConfig.adShown = true;
        PreferenceStore.getInstance().putString("WHITE_LIST", whiteList);
        // A clickCount of 1 sets the lock-screen image and reports change code 2. Any other value
        // sets the wallpaper and reports code 1. Each choice is saved under its own preference
        // key.
        if (AppConfig.clickCount == 1) {
            PreferenceStore.getInstance().putString("LOCKSCREENIMAGE", imageName);
            AppConfig.lockScreenImage = imageName;
            AppData.getInstance().onImageChanged(2);
        } else {
            PreferenceStore.getInstance().putString("WALLPAPERIMAGE", imageName);
            AppConfig.wallpaperImage = imageName;
            AppData.getInstance().onImageChanged(1);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unlock_activity_layout);
        // API level 26 leaves the orientation unspecified (-1). Every other version is locked to
        // portrait (1).
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(-1);
        } else {
            setRequestedOrientation(1);
        }
        imageName = getIntent().getStringExtra("img_name");
        Log.d("sam debug", "watch video to unlock " + imageName);
        unlockButton = (Button) findViewById(R.id.bt_unlock_now);
        // The button starts invisible but is still wired to onClick, so it works once it is made
        // visible.
        unlockButton.setVisibility(View.INVISIBLE);
        unlockButton.setOnClickListener(this);
        timerText = (TextView) findViewById(R.id.tv_time);
        ((ImageView) findViewById(R.id.img_close)).setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_ads);
        progressBar.setVisibility(View.GONE);
        MobileAds.initialize(this, new AdsInitListener(this));
        timerText.setText("Watch video ads to unlock this wallpaper.");
    }
}
