/*
 * Drives the Home screen through the UI on a Robolectric device. start builds the main screen,
 * waits for the three shipped backgrounds, and creates the live wallpaper engine so its scene can
 * be checked. row and checked read the grid's rows back. The tests cover picking a background,
 * choosing for the lock screen, adding a cropped custom background, and unlocking a background
 * through a rewarded ad.
 */
package com.quanedor.jesus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.Activity.UnlockWallpaperActivity;
import com.quanedor.jesus.christ.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import ads.AppConfig;
import prefs.PreferenceStore;

/** Home: the backgrounds grid (job 3), the custom background (job 4) and the unlock screen (job 10). */
public class HomeTest extends AppTestBase {
    /**
     * Both fields are set by start, which each test that uses them calls first.
     */
    MainActivity main;
    WallpaperService service;

    void start() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for three backgrounds makes sure the list task has posted its result before the
        // grid is read.
        idleUntil(() -> AppConfig.backgroundList.size() == 3);
        service = Robolectric.setupService(WallpaperService.class);
        service.onCreateEngine();
    }

    /** The grid's row at this position, after a layout pass. */
    View row(int position) {
        // Idling first lets a pending layout pass create the row views. getChildAt indexes the
        // visible children, so the position must be on screen.
        shadowOf(Looper.getMainLooper()).idle();
        return ((GridView) main.findViewById(R.id.grid)).getChildAt(position);
    }

    /** Which rows render checked, e.g. "-x-". */
    String checked() {
        // With three rows and only the second checked, this gives -x-.
        int count = ((GridView) main.findViewById(R.id.grid)).getAdapter().getCount();
        String marks = "";
        for (int i = 0; i < count; i++) {
            marks += ((RadioButton) row(i).findViewById(R.id.radioButtonChooseNew)).isChecked() ? "x" : "-";
        }
        return marks;
    }

    @Test
    public void pickingAThumbnailSavesItShowsDoneAndSwitchesTheWallpaper() throws Exception {
        start();
        // The mark is x-- because AppTestBase sets wallpaperImage to p1.
        assertEquals("x--", checked());
        // Clicking row 1's thumbnail saves p2 as WALLPAPERIMAGE and shows a Done toast.
        row(1).findViewById(R.id.img_android).performClick();
        assertEquals("p2", PreferenceStore.getString("WALLPAPERIMAGE", null));
        Toast done = ShadowToast.getLatestToast();
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        // After 400 ms the Done toast is cancelled, the wallpaper scene shows p2, and the mark has
        // moved to row 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(shadowOf(done).isCancelled());
        assertEquals("p2", service.scene.effectName);
        assertEquals("-x-", checked());
        assertNotNull(((ImageView) row(1).findViewById(R.id.img_android)).getDrawable());

        // The page buttons put a settings page in the grid's place, and Backgrounds brings it back.
        main.findViewById(R.id.home_sensor).performClick();
        // The settings page becomes home_page's only child while the grid is gone.
        assertEquals(View.GONE, main.findViewById(R.id.grid).getVisibility());
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.home_page)).getChildCount());
        main.findViewById(R.id.home_backgrounds).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.grid).getVisibility());
    }

    @Test
    public void rechoosingTheSelectedRowDoesNothingAndClickCountOneSetsTheLockScreen() throws Exception {
        start();
        int toasts = ShadowToast.shownToastCount();
        // Row 0 is already selected, so clicking it shows no toast and saves nothing.
        row(0).findViewById(R.id.radioButtonChooseNew).performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(PreferenceStore.getString("WALLPAPERIMAGE", null));

        // With clickCount 1 the choice goes to the lock screen: LOCKSCREENIMAGE gets p3,
        // WALLPAPERIMAGE stays unset, and the grid's mark still moves to row 2.
        AppConfig.clickCount = 1;
        row(2).findViewById(R.id.radioButtonChooseNew).performClick();
        assertEquals("p3", PreferenceStore.getString("LOCKSCREENIMAGE", null));
        assertNull(PreferenceStore.getString("WALLPAPERIMAGE", null));
        assertEquals("--x", checked());
    }

    @Test
    public void customBackgroundBecomesTheNextPNSelectedAndShown() throws Exception {
        start();
        // The picked file is a copy of the shipped p2 image, so it decodes like a real photo.
        File picked = File.createTempFile("picked", ".png");
        picked.deleteOnExit();
        Files.copy(main.getAssets().open("backgrounds/p2.png"), picked.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);

        // A cancelled crop changes nothing.
        shadowOf(main).clickMenuItem(R.id.action_custom);
        // The crop screen is started for a result with request code 203, and main's results are
        // delivered against that same intent.
        IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        // A cancelled result leaves the list at three entries and writes no p4 file.
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        assertEquals(3, AppConfig.backgroundList.size());
        assertFalse(new File(APP_DIR, "files/data/p4").exists());

        shadowOf(main).clickMenuItem(R.id.action_custom);
        crop = shadowOf(main).getNextStartedActivityForResult();
        // The real crop activity runs from the captured intent. It first starts a picker for a
        // result, which is answered with the temp file's URI.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
        shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(cropper.isFinishing());
        // The cropper's result code and intent are then handed to main as if the system had
        // returned them.
        shadowOf(main).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The new background takes the next free number, p4. Its file has the picked file's
        // length, and its name is appended to WHITE_LIST after the three shipped ones.
        assertEquals(picked.length(), new File(APP_DIR, "files/data/p4").length());
        assertEquals("p1,p2,p3,p4", PreferenceStore.getString("WHITE_LIST", null));
        assertEquals("---x", checked());
        assertEquals("p4", service.scene.effectName);
    }

    @Test
    public void unlockNeedsALoadedAdAndANetworkAndTheRewardUnlocks() throws Exception {
        Intent intent = new Intent().putExtra("img_name", "p5");
        UnlockWallpaperActivity noAd = Robolectric.buildActivity(UnlockWallpaperActivity.class, intent).setup().get();
        // No ad has loaded, so the unlock button stays invisible, and clicking it anyway shows the
        // noConnection message.
        assertEquals(View.INVISIBLE, noAd.unlockButton.getVisibility());
        noAd.unlockButton.performClick();
        assertEquals(noAd.getString(R.string.noConnection), ShadowToast.getTextOfLatestToast());
        noAd.findViewById(R.id.img_close).performClick();
        assertTrue(noAd.isFinishing());

        // With RewardedAd.fill set before the screen is built, the unlock button becomes visible
        // once the looper idles.
        RewardedAd.fill = new RewardedAd();
        UnlockWallpaperActivity unlock = Robolectric.buildActivity(UnlockWallpaperActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, unlock.unlockButton.getVisibility());
        // The reward appends p5 to WHITE_LIST and sets it as the wallpaper; with clickCount 1, the
        // next click sets it as the lock screen instead.
        unlock.unlockButton.performClick();
        assertEquals("p1,p5", PreferenceStore.getString("WHITE_LIST", null));
        assertEquals("p5", PreferenceStore.getString("WALLPAPERIMAGE", null));
        AppConfig.clickCount = 1;
        unlock.unlockButton.performClick();
        assertEquals("p5", PreferenceStore.getString("LOCKSCREENIMAGE", null));

        // Without a network the ad is not shown.
        shadowOf((ConnectivityManager) unlock.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        // With mobile disconnected, a click adds exactly one toast, and WHITE_LIST then reads
        // p1,p5,p5.
        int toasts = ShadowToast.shownToastCount();
        unlock.unlockButton.performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("p1,p5,p5", PreferenceStore.getString("WHITE_LIST", null));
    }
}
