/*
 * The constructor reads the saved values through PreferenceStore, and getInstance shares one
 * object through QUANEDORApplication.appData. Constructing it also writes both background names
 * and the particle slots into AppConfig. Creating a new one therefore resets those fields to what
 * was saved. Image changes are passed on by posting imageListener to the main thread.
 */
package com.quanedor.jesus.application;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import ads.AppConfig;
import config.FrequencyConfig;
import prefs.PreferenceStore;

/**
 * The app's saved state, loaded once per process: the launch counter saved as OPEN_TIMES,
 * whether the shipped backgrounds are installed and the featured apps. Loading also puts
 * the saved background choices and PARTICLE_MODE back into AppConfig.
 */
public final class AppData {
    public int openTimes;
    public boolean installed;
    /**
     * The featured apps (model.AppInfo), listed first on the more-apps page.
     */
    public ArrayList featuredApps = new ArrayList();
    /**
     * Run on the main thread after a chosen image changes; the Home page sets it.
     */
    public Runnable imageListener;

    public AppData() {
        openTimes = PreferenceStore.getInt("OPEN_TIMES", 0);
        // INSTALLED is stored as an int where 1 means true; any other value, or a missing key,
        // reads as not installed.
        installed = PreferenceStore.getInt("INSTALLED", 0) == 1;
        // A missing key falls back to p1 for both images.
        AppConfig.wallpaperImage = PreferenceStore.getString("WALLPAPERIMAGE", "p1");
        AppConfig.lockScreenImage = PreferenceStore.getString("LOCKSCREENIMAGE", "p1");
        try {
            // The current slots double as the default. With no saved PARTICLE_MODE their own
            // toString is parsed back, leaving them as they were.
            AppConfig.frequencyConfig = FrequencyConfig.parse(
                PreferenceStore.getString("PARTICLE_MODE", AppConfig.frequencyConfig.toString()));
        } catch (RuntimeException ex) {
            // A damaged value keeps the current slots.
        }
    }

    /**
     * Returns the object the application made at start, and creates one only when that has not
     * happened yet.
     */
    public static AppData getInstance() {
        if (QUANEDORApplication.appData == null) {
            QUANEDORApplication.appData = new AppData();
        }
        return QUANEDORApplication.appData;
    }

    /**
     * The WHITE_LIST: the comma-separated names of the backgrounds that may be used.
     */
    public static String getWhiteList() {
        return PreferenceStore.getString("WHITE_LIST", "p1");
    }

    /**
     * Reloads the saved CURRENTPROMOIMAGE into AppConfig.currentPromo.
     */
    public static void loadCurrentPromo() {
        AppConfig.currentPromo = PreferenceStore.getInt("CURRENTPROMOIMAGE", AppConfig.currentPromo);
    }

    /**
     * The image for mode 0 (lock screen) or 1 (wallpaper) was chosen.
     */
    public void onImageChosen(String name, int mode) {
        // Mode 0 becomes kind 2 (lock screen); any other mode becomes kind 1 (wallpaper).
        onImageChanged(mode == 0 ? 2 : 1);
    }

    /**
     * The wallpaper (1) or lock screen (2) image changed.
     */
    public void onImageChanged(int kind) {
        // With no listener set, the change is dropped. Otherwise the listener runs later on the
        // main thread, whichever thread calls this.
        if (imageListener != null) {
            new Handler(Looper.getMainLooper()).post(imageListener);
        }
    }
}
