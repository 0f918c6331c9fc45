/*
 * Launch screen that runs CheckTask jobs, initializes the mobile ads SDK and shows the splash
 * layout while a SplashTimer counts splashDelay. Each create adds one to AppData.openTimes and
 * saves it as OPEN_TIMES, which is the count MainActivity uses for its exit dialog and review
 * timing.
 */
package com.quanedor.jesus.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.quanedor.jesus.application.AppData;

import callbacks.ConsentCallback;
import callbacks.ResultCallback;
import callbacks.StartupCallback;

import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.MobileAds;
import com.quanedor.jesus.christ.R;

import loaders.CheckTask;

import prefs.PreferenceStore;

import helpers.MobileAdsHelper;

import ads.AppConfig;

import listeners.InitializationCallback;
import listeners.SplashTimer;

public class Splash extends Activity implements StartupCallback, ConsentCallback, ResultCallback {

    public final static int DEFAULT_FLAG = 0;
    public boolean consentRequired;
    public MobileAdsHelper mHelper;
    public final int splashDelay;

    /**
     * 4000 ms, the duration passed to SplashTimer.
     */
    public Splash() {
        this.splashDelay = 4000;
    }

    @Override
    public final void onReady() {

    }

    @Override
    public final void onConsentChecked() {
        if (AppConfig.npaEnabled && AppConfig.consentStatus == ConsentStatus.UNKNOWN) {
            consentRequired = true;
        } else {
            consentRequired = false;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This CheckTask starts before super.onCreate and reports to onResult here. A second
        // CheckTask without a callback runs only when the network is available.
        new CheckTask((Context) this, (ResultCallback) this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this, new InitializationCallback());
        mHelper = new MobileAdsHelper(this);
        AppData.getInstance().openTimes++;
        PreferenceStore.getInstance()
            .putInt("OPEN_TIMES", AppData.getInstance().openTimes);

        if (AppConfig.isNetworkAvailable(this)) {
            new CheckTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
        setContentView(R.layout.plash);
        (new SplashTimer(this, splashDelay)).start();
    }

    @Override
    public final void onResult(Boolean isShowing) {}
}
