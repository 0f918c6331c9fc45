/*
 * Builds one GameEngine, an InputController sized to the display and a FallingScene in onCreate,
 * and hands every wallpaper engine that same controller. Changes caused by touches go through
 * renderer.run, which holds the engine lock while the scene changes. The static instance lets the
 * settings listeners and the sensor timer reach the running service. onDestroy clears it only
 * while it still points at this service. Accelerometer readings land in tiltX, which SensorTimer
 * reads on each tick.
 */
package com.quanedor.jesus;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.quanedor.jesus.application.AppData;

import com.quanedor.jesus.christ.R;

import ads.AppConfig;
import app.wallpaper.GameHost;
import app.wallpaper.LiveWallpaperEngine;
import core.GameEngine;
import falling.FallingScene;
import falling.InputController;
import loaders.LoadTask;
import render.SceneListener;

/**
 * The live wallpaper: builds the engine and the falling scene on the saved settings, puts the
 * chosen touch effect where the wallpaper is touched, and keeps the tilt for the sensor timer.
 */
public class WallpaperService extends GameHost implements SceneListener, View.OnTouchListener, SensorEventListener {
    public static WallpaperService instance;
    public FallingScene scene;
    public FallingScene fallingScene;
    public InputController renderer;
    public LiveWallpaperEngine engine;
    public boolean gamePaused;
    /**
     * The latest sideways acceleration (m/s²) from the accelerometer.
     */
    public float tiltX;

    @Override
    public void onCreate() {
        super.onCreate();
        // A newer service replaces an older one here, which is why onDestroy checks before
        // clearing.
        instance = this;
        // Loads the saved settings into AppConfig, including wallpaperImage, before the scene
        // below reads them.
        AppData.getInstance();
        LoadTask.install(this);
        // Filled only when empty, so a second service in the same process does not add the
        // backgrounds twice.
        if (AppConfig.backgroundList.isEmpty()) {
            AppConfig.backgroundList.addAll(LoadTask.listBackgrounds());
        }
        game = new GameEngine();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        renderer = new InputController(game, metrics.widthPixels, metrics.heightPixels);
        // scene and fallingScene name the same object.
        scene = new FallingScene(this, game.scene, renderer, game, this);
        fallingScene = scene;
        // The controller and the scene refer to each other, and this link must be made before
        // setBackground runs its change on renderer.scene.
        renderer.scene = scene;
        game.scene.touchListener = this;
        // Runs scene.changeEffect under the engine lock with the image name AppData loaded.
        renderer.setBackground(AppConfig.wallpaperImage);
        SensorManager sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // On a device without an accelerometer nothing is registered and tiltX stays 0, so the
        // layers never shift.
        if (accelerometer != null) {
            sensors.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public Engine onCreateEngine() {
        // Every engine shares the one controller, so all of them draw and change the same scene.
        engine = new LiveWallpaperEngine(this, this);
        engine.renderer = renderer;
        // Without this the engine receives no touch events to pass on.
        engine.setTouchEventsEnabled(true);
        return engine;
    }

    @Override
    public void resume() {
        gamePaused = false;
        scene.running = true;
    }

    /**
     * A touch puts the touch effect chosen in the settings (AppConfig.defaultIcon) where it lands.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only a touch-down places an effect. Moves and lifts return false and are not consumed.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        renderer.run(() -> {
            // The cases are drawable ids, so defaultIcon must hold one of them to pick a special
            // effect. Any other id is treated as a falling particle image.
            switch (AppConfig.defaultIcon) {
                case R.drawable.butterfly:
                    scene.spawnRing(x, y);
                    break;
                case R.drawable.butterfly_2:
                    scene.spawnFlowerBurst(x, y);
                    break;
                case R.drawable.star_rorate:
                    scene.spawnGlowPair(x, y);
                    break;
                case R.drawable.firefly:
                    scene.addSparkle(x, y, scene.textures.yellowFirefly);
                    break;
                default:
                    // The particle images fall from the touch point, each with the region its layer uses.
                    scene.addSpinningFlower(x, y, scene.createFalling(AppConfig.defaultIcon, x).region);
                    break;
            }
        });
        // Returning true consumes the touch-down.
        return true;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the acceleration along the screen's x axis; SensorTimer multiplies it by
        // -10 to get the layer shift.
        tiltX = event.values[0];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
        // A newer service may already own instance; clearing it then would cut the listeners off
        // from the running wallpaper.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
