/*
 * Runs the live wallpaper as the system would. It creates the service and its engine, advances the
 * game loop with onUpdate and chosen seconds, and sends touches, taps, visibility, offset and
 * sensor events. It then inspects the scene's children, particle layers and timers. @Before
 * snapshots every non-final public static field of AppConfig by reflection, and @After writes them
 * back after destroying the engine. start must come after a test sets its settings, because the
 * scene is built from them as the service and engine are created.
 */
package com.quanedor.jesus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import com.quanedor.jesus.christ.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import ads.AppConfig;
import app.wallpaper.LiveWallpaperEngine;
import falling.SensorTimer;
import config.FrequencyConfig;
import falling.FallingScene;
import glview.GlRenderThread;
import particles.Particle;
import particles.ParticleSystem;
import sprites.SimpleSprite;
import timers.TimerHandler;

/**
 * The live wallpaper as the system runs it: the service, its engine, the scene built from the
 * settings, touches and taps, hiding and showing, and the scene's timers.
 */
public class WallpaperTest extends AppTestBase {
    /**
     * Keyed by Field, so restore can write each value back with set on the static owner, passing
     * null as the instance.
     */
    final Map<Field, Object> settings = new HashMap<>();
    WallpaperService service;
    LiveWallpaperEngine engine;
    FallingScene scene;

    @Before
    public void saveSettings() throws Exception {
        for (Field f : AppConfig.class.getFields()) {
            if (!Modifier.isFinal(f.getModifiers())) settings.put(f, f.get(null));
        }
    }

    @After
    public void restore() throws Exception {
        // The engine is destroyed before the fields are written back, so its render thread has
        // stopped first.
        if (engine != null) engine.onDestroy();
        for (Map.Entry<Field, Object> e : settings.entrySet()) e.getKey().set(null, e.getValue());
    }

    /**
     * The scene is read after onCreateEngine, so it is the one built with the current settings.
     */
    void start() {
        service = Robolectric.setupService(WallpaperService.class);
        engine = (LiveWallpaperEngine) service.onCreateEngine();
        scene = service.scene;
    }

    /**
     * Children of the scene's root in the order added; index 0 is the background sprite.
     */
    List<Object> children() {
        return scene.scene.children;
    }

    static String source(Object sprite) {
        return ((SimpleSprite) sprite).region.source;
    }

    @Test
    public void serviceBuildsTheSceneFromTheSettings() {
        // The four slots get four images and maxAttempts 7 becomes each layer's maxParticles.
        // wallpaperIndex, selectedIndex and frameIndex tint the first three layers, and the fourth
        // stays 0xFFFFFF. Two updates let every layer emit a particle. The root then holds 1 + 4 +
        // 4 + 40 + 5 + 5 = 59 children.
        AppConfig.frequencyConfig = new FrequencyConfig(R.drawable.snow, R.drawable.tim2, R.drawable.star, R.drawable.leaf, 3);
        AppConfig.wallpaperIndex = 0xFF0000;
        AppConfig.selectedIndex = 0x00FF00;
        AppConfig.frameIndex = 0x0000FF;
        AppConfig.maxAttempts = 7;
        AppConfig.privacyAccepted = true;
        AppConfig.debugFlag = true;
        start();
        assertSame(scene, service.fallingScene);
        assertTrue(source(children().get(0)).endsWith("files/data/p1"));
        ParticleSystem[] layers = {scene.fallingNear, scene.fallingMid, scene.fallingFar, scene.fallingFarthest};
        String[] images = {"snow.png", "tim2.png", "star.png", "leaf.png"};
        int[] tints = {0xFF0000, 0x00FF00, 0x0000FF, 0xFFFFFF};
        service.game.onUpdate(0.1f);
        service.game.onUpdate(0.1f);
        for (int i = 0; i < 4; i++) {
            assertSame(scene.scene, layers[i].parent);
            assertEquals(images[i], layers[i].region.source);
            assertEquals(7, layers[i].maxParticles);
            Particle p = (Particle) layers[i].particles.get(0);
            // Rebuilds the tint from the particle's float channels: each is scaled by 255,
            // truncated and packed as red << 16 | green << 8 | blue, so red 1, green 0 and blue 0
            // give 0xFF0000.
            assertEquals(tints[i], (int) (p.red * 255) << 16 | (int) (p.green * 255) << 8 | (int) (p.blue * 255));
        }
        assertEquals(40, scene.fireflies.size());
        assertEquals(5, scene.sparkles.size());
        assertEquals(5, scene.stars.size());
        assertEquals(1 + 4 + 4 + 40 + 5 + 5, children().size());

        // Butterflies fly off to a new spot when their timer fires, and stay.
        float x = scene.sprites[0].x, y = scene.sprites[0].y;
        // Two 10-second updates are enough for the sprite timer to fire; the sprite moves and is
        // still a child of the root.
        service.game.onUpdate(10f);
        service.game.onUpdate(10f);
        assertTrue(x != scene.sprites[0].x || y != scene.sprites[0].y);
        assertSame(scene.scene, scene.sprites[0].parent);

        // Reloading a layer replaces it alone.
        ParticleSystem old = scene.fallingMid;
        // After particle2 changes, only the mid layer is reloaded: the old one is disposed and
        // removed, the new one uses leaf.png, and the count stays 59.
        AppConfig.frequencyConfig.particle2 = R.drawable.leaf;
        service.renderer.reloadParticle2();
        assertTrue(old.disposed);
        assertFalse(children().contains(old));
        assertEquals("leaf.png", scene.fallingMid.region.source);
        assertEquals(1 + 4 + 4 + 40 + 5 + 5, children().size());
    }

    @Test
    public void touchAndTapPutTheChosenEffectWhereTouched() throws Exception {
        AppConfig.accentColor = AppConfig.toRgbaColor(0xFF0000);
        start();
        int base = children().size();
        int[] icons = {R.drawable.butterfly, R.drawable.butterfly_2, R.drawable.star_rorate, R.drawable.firefly, R.drawable.snow};
        String[] effects = {
            "buoma.png 300.5,400.5 ffffffff|".repeat(9),
            "buoma.png 300.5,400.5 ffffffff|buomb.png 300.5,400.5 ffffffff|",
            "star.png 250.5,350.5 ffff0000|",
            "yellow_firefly.png 300.5,400.5 ffffffff|",
            "snow.png 300.5,400.5 ffff0000|"};
        for (int i = 0; i < icons.length; i++) {
            AppConfig.defaultIcon = icons[i];
            // On a thread of its own, so that a touch that never ends fails the test.
            Thread touch = new Thread(() -> engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300.5f, 400.5f, 0)));
            touch.start();
            touch.join(5000);
            assertFalse(touch.isAlive());
            assertEquals(effects[i], added(base));
            service.game.onUpdate(0.5f);
            service.game.onUpdate(0.5f);
            if (i == 0) {
                // The ring's sprites have flown out to the ring.
                for (Object s : children().subList(base, base + 9)) {
                    SimpleSprite sprite = (SimpleSprite) s;
                    assertEquals(120, Math.hypot(sprite.x - 300.5, sprite.y - 400.5), 1.5);
                }
            }
            for (int t = 0; t < 20; t++) service.game.onUpdate(0.5f);
            assertEquals(base, children().size());
        }
        // Moving or lifting the finger adds nothing; the launcher's tap does.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300.5f, 400.5f, 0));
        assertEquals(base, children().size());
        AppConfig.defaultIcon = R.drawable.star;
        engine.onCommand("android.wallpaper.tap", 100, 200, 0, null, false);
        assertEquals("star.png 100,200 ffff0000|", added(base));
    }

    /**
     * Describes each sprite after base as "source x,y colour|", with the packed colour in
     * lowercase hex.
     */
    String added(int base) {
        StringBuilder sb = new StringBuilder();
        for (Object s : children().subList(base, children().size())) {
            SimpleSprite sprite = (SimpleSprite) s;
            sb.append(String.format("%s %s,%s %x|", source(s), num(sprite.x), num(sprite.y), sprite.packedColor));
        }
        return sb.toString();
    }

    /**
     * Whole values print without a decimal part: 100f gives "100", and 300.5f gives "300.5".
     */
    static String num(float f) {
        return f == (int) f ? "" + (int) f : "" + f;
    }

    @Test
    public void hidingPausesTheSceneAndShowingResumesIt() throws Exception {
        start();
        GlRenderThread thread = engine.renderThread;
        TimerHandler timer = (TimerHandler) scene.sprites[0].updateHandlers.get(0);
        engine.onSurfaceCreated(null);
        engine.onSurfaceChanged(null, 0, 1080, 1920);
        engine.onVisibilityChanged(true);
        assertTrue(scene.running);
        waitFor(() -> timer.elapsed > 0);

        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(false);
        assertFalse(scene.running);
        assertEquals(1, ShadowLog.getLogsForTag("GameEngine").stream().filter(l -> l.msg.contains("onPauseGame")).count());
        waitFor(() -> thread.getState() == Thread.State.WAITING);
        float paused = timer.elapsed;
        Thread.sleep(50);
        assertEquals(paused, timer.elapsed, 0f);

        engine.onVisibilityChanged(true);
        assertTrue(scene.running);
        waitFor(() -> timer.elapsed != paused);
        engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -540, 0);
        assertFalse(scene.running);
        engine.onSurfaceDestroyed(null);
        engine.onDestroy();
        assertFalse(thread.isAlive());
    }

    /**
     * Polls up to 300 times, 10 ms apart, about three seconds, and then asserts, so a condition
     * that never holds fails instead of hanging.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void autoChangeTimerSwitchesToTheNextBackgroundEverySortOrderMinutes() {
        AppConfig.autoChangeEnabled = true;
        AppConfig.autoChangeMinutes = 2;
        start();
        service.game.onUpdate(119f);
        assertEquals("p1", AppConfig.wallpaperImage);
        service.game.onUpdate(1f);
        assertEquals("p2", AppConfig.wallpaperImage);
        assertTrue(source(children().get(0)).endsWith("files/data/p2"));
        service.game.onUpdate(120f);
        assertEquals("p3", AppConfig.wallpaperImage);
    }

    @Test
    public void sensorTimerMovesTheLayersWithTheTilt() {
        AppConfig.sensorEnabled = true;
        AppConfig.autoChangeEnabled = true;
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        start();
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {2f, 0f, 9.8f}).build());
        assertEquals(1, scene.scene.updateHandlers.stream().filter(h -> h instanceof TimerHandler && ((TimerHandler) h).callback instanceof SensorTimer).count());
        service.game.onUpdate(0.1f);
        assertEquals(-20f, scene.fallingNear.x, 0.01f);
        assertEquals(-15f, scene.fallingMid.x, 0.01f);
        assertEquals(-10f, scene.fallingFar.x, 0.01f);
        assertEquals(-5f, scene.fallingFarthest.x, 0.01f);
        // The auto-change timer runs beside it.
        service.game.onUpdate(60f);
        assertEquals("p2", AppConfig.wallpaperImage);
    }
}
