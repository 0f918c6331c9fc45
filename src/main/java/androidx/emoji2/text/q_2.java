package androidx.emoji2.text;

import android.os.Handler;
import android.os.Looper;

import com.quanedor.jesus.application.QUANEDORApplication;

import java.util.ArrayList;

import ads.AppConfig;
import config.FrequencyConfig;
import prefs.PreferenceStore;

/**
 * The app's saved state, loaded once per process: the launch counter saved as OPEN_TIMES (a),
 * whether the shipped backgrounds are installed (c) and the featured apps (e). Loading also puts
 * the saved background choices and PARTICLE_MODE back into AppConfig.
 */
public final class q_2 {
    public int a;
    public boolean c;
    /**
     * The featured apps (model.AppInfo), listed first on the more-apps page.
     */
    public ArrayList e = new ArrayList();
    /**
     * Run on the main thread after a chosen image changes; the Home page sets it.
     */
    public Runnable imageListener;

    public q_2() {
        a = PreferenceStore.getInt("OPEN_TIMES", 0);
        c = PreferenceStore.getInt("INSTALLED", 0) == 1;
        AppConfig.promoSelected = PreferenceStore.getString("WALLPAPERIMAGE", "p1");
        AppConfig.currentPromoId = PreferenceStore.getString("LOCKSCREENIMAGE", "p1");
        try {
            AppConfig.frequencyConfig = FrequencyConfig.parse(
                PreferenceStore.getString("PARTICLE_MODE", AppConfig.frequencyConfig.toString()));
        } catch (RuntimeException ex) {
            // A damaged value keeps the current slots.
        }
    }

    public static q_2 c() {
        if (QUANEDORApplication.appData == null) {
            QUANEDORApplication.appData = new q_2();
        }
        return QUANEDORApplication.appData;
    }

    /**
     * The WHITE_LIST: the comma-separated names of the backgrounds that may be used.
     */
    public static String d() {
        return PreferenceStore.getString("WHITE_LIST", "p1");
    }

    /**
     * Reloads the saved CURRENTPROMOIMAGE into AppConfig.currentPromo.
     */
    public static void j() {
        AppConfig.currentPromo = PreferenceStore.getInt("CURRENTPROMOIMAGE", AppConfig.currentPromo);
    }

    /**
     * The image for mode 0 (lock screen) or 1 (wallpaper) was chosen.
     */
    public void e(String name, int mode) {
        f(mode == 0 ? 2 : 1);
    }

    /**
     * The wallpaper (1) or lock screen (2) image changed.
     */
    public void f(int kind) {
        if (imageListener != null) {
            new Handler(Looper.getMainLooper()).post(imageListener);
        }
    }
}
