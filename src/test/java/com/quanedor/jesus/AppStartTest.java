/*
 * Drives a full start as a user would see it. The splash is built and the looper advanced past its
 * timer, then the main screen is built from the intent the splash started. The test waits for the
 * background list to fill, checks the Home fragment and its grid, and finally creates the live
 * wallpaper engine. Screenshots of both screens are written along the way.
 */
package com.quanedor.jesus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.Activity.Splash;
import com.quanedor.jesus.christ.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import ads.AppConfig;
import fragments.HomeFragment;

/**
 * The app starts as a user starts it: the launcher's splash, then after 4 s the main screen with
 * Home; the live wallpaper then starts too. Screenshots go to target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {
    @Test
    public void splashOpensTheMainScreenWithHome() throws Exception {
        // setup runs the activity through create, start and resume, as a launch would.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        screenshot(splash.getWindow().getDecorView(), "target/screenshot-splash.png");
        // Advancing the main looper by 4 s lets the splash timer finish; the splash is then
        // finishing and has started MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The main screen is built from that same intent, as the system would launch it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // LoadTask works on a background thread; reaching three entries means the three shipped
        // backgrounds were installed and listed.
        idleUntil(() -> AppConfig.backgroundList.size() == 3);
        // The fragment is looked up by its class-name tag, and mAdded confirms that it is
        // attached.
        HomeFragment home = (HomeFragment) main.mFragments.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        assertNotNull(home);
        assertTrue(home.mAdded);
        assertEquals(3, home.grid.getAdapter().getCount());
        assertNotNull(main.findViewById(R.id.grid));
        View decor = main.getWindow().getDecorView();
        screenshot(decor, "target/screenshot-main.png");

        WallpaperService service = Robolectric.setupService(WallpaperService.class);
        assertNotNull(service.onCreateEngine());
        // A created engine must have put at least one child into its scene.
        assertTrue(service.scene.scene.children.size() > 0);
    }

    static void screenshot(View root, String path) throws Exception {
        // createBitmap throws on a zero width or height, and a view that has not been laid out
        // reports 0, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream os = new FileOutputStream(new File(path))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
