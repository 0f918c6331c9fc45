/*
 * Timer callback that shifts the four falling layers sideways by the current tilt, giving a
 * parallax effect.
 */
package falling;

import com.quanedor.jesus.WallpaperService;

import particles.ParticleSystem;
import timers.TimerCallback;
import timers.TimerHandler;

/**
 * The sensor timer: moves the falling layers sideways with the phone's tilt, nearer layers
 * further.
 */
public final class SensorTimer implements TimerCallback {
    public final FallingScene scene;

    public SensorTimer(FallingScene scene) {
        this.scene = scene;
    }

    @Override
    public void onTimePassed(TimerHandler handler) {
        WallpaperService service = WallpaperService.instance;
        // Without a running service the shift is 0, so the layers return to x 0.
        float shift = service == null ? 0f : -service.tiltX * 10f;
        ParticleSystem[] layers = {scene.fallingNear, scene.fallingMid, scene.fallingFar, scene.fallingFarthest};
        for (int i = 0; i < layers.length; i++) {
            // A layer not yet built is skipped.
            if (layers[i] != null) {
                // Example: tiltX 2 gives shift -20, so the layers get -20, -15, -10 and -5, from
                // near to farthest.
                layers[i].x = shift * (layers.length - i) / layers.length;
            }
        }
    }
}
