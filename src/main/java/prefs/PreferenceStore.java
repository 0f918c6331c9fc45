/*
 * Static helpers that read and write the app's settings file. Every call fetches the
 * SharedPreferences again through the application object, so that object must exist before any
 * call.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanedor.jesus.application.QUANEDORApplication;

/**
 * The app's saved settings, kept in one SharedPreferences file of the running application.
 */
public final class PreferenceStore {
    /**
     * getInstance returns this object, but every method is static and keeps no state of its own.
     */
    private static final PreferenceStore instance = new PreferenceStore();

    public static PreferenceStore getInstance() {
        return instance;
    }

    public static SharedPreferences preferences() {
        return QUANEDORApplication.instance.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static void putInt(String key, int value) {
        // apply writes to disk in the background, but the new value is visible in memory at once,
        // so a get right after a put returns it.
        preferences().edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * The given default comes back when the key is absent.
     */
    public static int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }
}
