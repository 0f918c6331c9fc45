/*
 * One listener class for two settings check boxes, told apart by kind. Each box sets a flag in
 * AppConfig. If a wallpaper is running, the scene is also updated at once under the engine lock.
 */
package listeners;

import android.widget.CompoundButton;

import com.quanedor.jesus.WallpaperService;

import ads.AppConfig;
import app.ui.BaseFragment;

/**
 * The settings check boxes: kind 5 turns the falling layers on and off, kind 6 the sensor timer.
 * A running wallpaper takes the change at once.
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final BaseFragment fragment;

    public CheckChangeListener(int kind, BaseFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        WallpaperService service = WallpaperService.instance;
        // Any kind other than 5 is handled as the sensor box.
        if (kind == 5) {
            AppConfig.fallingEnabled = isChecked;
            if (service != null) {
                // Without a running service only the flag changes.
                service.renderer.run(service.scene::updateAllFalling);
            }
        } else {
            AppConfig.sensorEnabled = isChecked;
            if (service != null) {
                // Runs stopTouchEffect under the engine lock after the sensor flag is set.
                service.renderer.run(service.scene::stopTouchEffect);
            }
        }
    }
}
