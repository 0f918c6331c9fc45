/*
 * Runs every subclass under Robolectric and resets the device around each test: the app folder is
 * deleted and the static state the tests depend on is set back. idleUntil lets main-thread work
 * posted by background tasks run until a condition holds.
 */
package com.quanedor.jesus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.AppConfig;

/**
 * Starts each test on a fresh device: no app files and AppConfig's defaults for what the tests use.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The app's private data folder; every file that LoadTask and AppConfig write during the tests
     * lies under it.
     */
    public static final File APP_DIR = new File("/data/data/com.quanedor.jesus.christ");

    @Before
    public void freshDevice() {
        // Static fields outlive a single test, so they are reset here; setting wallpaperImage to
        // p1 is why the grid starts with its first row checked.
        delete(APP_DIR);
        AppConfig.backgroundList.clear();
        AppConfig.wallpaperImage = "p1";
        AppConfig.clickCount = 0;
        WallpaperService.instance = null;
    }

    @After
    public void removeFiles() {
        // A service created during a test is destroyed here so it does not carry over into the
        // next test.
        if (WallpaperService.instance != null) {
            WallpaperService.instance.onDestroy();
        }
        delete(APP_DIR);
    }

    public static void delete(File file) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        // Children are deleted first because a non-empty folder cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Runs the main looper until the condition holds, letting background tasks finish. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 10 ms, about 2 s. The sleep gives background tasks time, and each
        // idle runs the results they posted to the main looper. If the condition never holds, the
        // method returns without failing and the caller's assertions catch it.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
