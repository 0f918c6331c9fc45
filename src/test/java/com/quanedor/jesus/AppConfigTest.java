/*
 * Exercises AppConfig's static helpers against a Robolectric device. The tests cover bitmap
 * download and caching through a local HTTP server, file copying and the promo walk over the white
 * list, the built-in wallpaper list, random numbers, colours, the notification channel and ad
 * requests, plus the network check. They also pin down a few library values. AppTestBase wipes the
 * app folder and resets the static fields these tests use.
 */
package com.quanedor.jesus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;

import com.quanedor.jesus.application.AppData;

import com.google.ads.consent.ConsentStatus;
import com.quanedor.jesus.christ.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import ads.AppConfig;
import app.random.RandomSource;
import app.random.RandomStorageProvider;
import app.shared.SharedHolder;
import colors.ColorRgba;
import items.WallpaperItem;
import messaging.MessageEventType;
import messaging.MessageType;
import messaging.OsType;
import prefs.PreferenceStore;

/** Job 18 (AppConfig's public calls) and job 19 (library pieces). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppConfigTest extends AppTestBase {
    /**
     * The same folder as LoadTask.DATA_DIR; AppTestBase deletes it before and after each test.
     */
    static final String DATA = "/data/data/com.quanedor.jesus.christ/files/data/";

    @Test
    public void downloadBitmapFetchesOnceThenServesTheCache() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/assets/star.png"));
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back from getAddress. The handler
        // counts every request, so the test can show that the cache avoids the network.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            // Only /star.png returns a real PNG; every other path returns text that does not
            // decode as an image.
            byte[] body = exchange.getRequestURI().getPath().equals("/star.png") ? png : "not an image".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The cache folder is created first because downloadBitmap is expected to write star.png
        // into it.
        new File(AppConfig.CACHE_DIR).mkdirs(); // the device's cache folder
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            Bitmap first = AppConfig.downloadBitmap(url + "/star.png", "star");
            assertNotNull(first);
            // The second call for the same name must be served from the cache: it gives the same
            // width and there is still only one request.
            assertEquals(first.getWidth(), AppConfig.downloadBitmap(url + "/star.png", "star").getWidth());
            assertEquals(1, hits.get());
            assertTrue(new File(AppConfig.CACHE_DIR, "star.png").exists());

            // A body that does not decode gives null and leaves no cache file, although the
            // request was made, so the count reaches 2.
            assertNull(AppConfig.downloadBitmap(url + "/broken", "broken"));
            assertEquals(2, hits.get());
            assertFalse(new File(AppConfig.CACHE_DIR, "broken.png").exists());
            // A name with no cached file gives null instead of throwing.
            assertNull(AppConfig.loadCachedBitmap("missing.png"));
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void copyFileAndPromoImagesWalkTheFilesAndWhiteList() throws Exception {
        new File(DATA).mkdirs();
        Files.write(Paths.get(DATA + "p1"), new byte[] {1, 2, 3});
        // p2 and p3 become byte-for-byte copies of p1, so three files exist for the promo walk.
        AppConfig.copyFile(DATA + "p1", DATA + "p2");
        AppConfig.copyFile(DATA + "p1", DATA + "p3");
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(Paths.get(DATA + "p3")));
        for (int i = 1; i <= 3; i++) {
            // The full class name is needed because items.WallpaperItem is imported under the same
            // simple name.
            AppConfig.backgroundList.add(new model.WallpaperItem("p" + i));
        }
        // Only p1 and p3 are in the white list, so p2 is skipped: from p1 the next image is p3,
        // and from p3 the walk wraps back to p1.
        PreferenceStore.putString("WHITE_LIST", "p1,p3");
        assertEquals("p3", AppConfig.nextPromoImage("p1"));
        assertEquals("p1", AppConfig.nextPromoImage("p3"));
        // Once p3's file is gone it is skipped too, so p1 leads back to p1.
        new File(DATA + "p3").delete();
        assertEquals("p1", AppConfig.nextPromoImage("p1"));

        // Starting from index 1, the test expects p2 first, with p2 now added to the white list.
        // The next call gives p1, and 1 is saved as CURRENTPROMOIMAGE.
        AppConfig.currentPromo = 1;
        assertEquals("p2", AppConfig.advancePromoImage());
        assertEquals("p1,p3,p2", AppData.getWhiteList());
        assertEquals("p1", AppConfig.advancePromoImage());
        assertEquals(1, PreferenceStore.getInt("CURRENTPROMOIMAGE", 0));
    }

    @Test
    public void wallpaperItemsRandomColourChannelAndAdRequest() {
        ArrayList<WallpaperItem> items = AppConfig.createWallpaperItems();
        // The list has 11 items; after snow is moved to the front, Snow is first and Orchid
        // second.
        AppConfig.moveToFront(R.drawable.snow, items);
        assertEquals(11, items.size());
        assertEquals("Snow", items.get(0).title);
        assertEquals("Orchid", items.get(1).title);

        Set<Integer> seen = new HashSet<>();
        // Each value is missed by all 300 draws with odds of (2/3)^300, which is negligible. The
        // set must hold all three values, so both bounds are inclusive.
        for (int i = 0; i < 300; i++) {
            seen.add(AppConfig.randomInRange(2, 4));
        }
        assertEquals(Set.of(2, 3, 4), seen);

        // 0x00FF8000 splits into red 0xFF = 1.0, green 0x80 = 128/255 and blue 0. Alpha comes out
        // as 1 even though the top byte is 0, so the top byte is not read as alpha.
        ColorRgba color = AppConfig.toRgbaColor(0x00FF8000);
        assertArrayEquals(new float[] {1f, 128 / 255f, 0f, 1f}, new float[] {color.red, color.green, color.blue, color.alpha}, 1e-6f);

        NotificationChannel channel = AppConfig.createNotificationChannel();
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
        assertTrue(channel.shouldShowLights() && channel.shouldVibrate());
        assertEquals(Notification.VISIBILITY_PUBLIC, channel.getLockscreenVisibility());
        // Besides lights, vibration and public lock-screen visibility, the channel carries a
        // vibration pattern of nine entries.
        assertEquals(9, channel.getVibrationPattern().length);

        AppConfig.npaEnabled = true;
        AppConfig.consentStatus = ConsentStatus.PERSONALIZED;
        // Neither the npaEnabled-with-PERSONALIZED case nor the NON_PERSONALIZED case puts an npa
        // extra on the request.
        assertFalse(AppConfig.buildAdRequest().extras.containsKey("npa"));
        AppConfig.npaEnabled = false;
        AppConfig.consentStatus = ConsentStatus.NON_PERSONALIZED;
        assertFalse(AppConfig.buildAdRequest().extras.containsKey("npa"));
        // consentStatus is static and AppTestBase does not reset it, so this test puts UNKNOWN
        // back for the tests that follow.
        AppConfig.consentStatus = ConsentStatus.UNKNOWN;
    }

    @Test
    public void networkIsAvailableOnlyWithAConnectedWifiOrMobile() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default connectivity counts as available.
        assertTrue(AppConfig.isNetworkAvailable(app));
        // Marking mobile as disconnected turns availability off. A connected wifi turns it back
        // on, and removing the wifi info turns it off again while mobile stays disconnected.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
            ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, false));
        assertFalse(AppConfig.isNetworkAvailable(app));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        assertTrue(AppConfig.isNetworkAvailable(app));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        assertFalse(AppConfig.isNetworkAvailable(app));
    }

    @Test
    public void libraryPieces() throws Exception {
        // nextInt(5) always returns less than 5, so this only shows the provider hands out a
        // usable Random.
        assertTrue(RandomSource.provider.getRandom().nextInt(5) < 5);
        RandomStorageProvider below34 = new RandomStorageProvider();
        Random mine = below34.getRandom();
        // The same thread gets the same Random on every call, while another thread gets a
        // different one.
        assertSame(mine, below34.getRandom());
        Random[] other = new Random[1];
        Thread thread = new Thread(() -> other[0] = below34.getRandom());
        thread.start();
        // join waits for the thread to finish, so its write to other[0] is visible here.
        thread.join();
        assertNotNull(other[0]);
        assertNotSame(mine, other[0]);

        // These values are the numeric codes of the messaging enums, checked one by one.
        assertEquals(3, MessageType.DISPLAY_NOTIFICATION.getValue());
        assertEquals(2, MessageEventType.MESSAGE_OPEN.getValue());
        assertEquals(3, OsType.WEB.getValue());
        assertEquals(4, SharedHolder.instance.capacity);
    }
}
