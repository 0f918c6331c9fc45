/*
 * Opens the particle, touch and sensor settings pages from Home, and the getColor picker, and
 * checks that each choice updates AppConfig, the running wallpaper scene, and what a reopened page
 * shows. open lazily creates one MainActivity controller per test, waits for the backgrounds to
 * load and starts WallpaperService, so WallpaperService.instance has a scene to observe.
 * pickColour goes out to the picker and comes back through pause and resume. The @After method
 * resets every AppConfig field the pages write, because all tests share those statics.
 */
package com.quanedor.jesus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quanedor.jesus.application.AppData;
import androidx.fragment.app.Fragment;

import com.quanedor.jesus.Activity.MainActivity;
import com.quanedor.jesus.Activity.getColor;
import com.quanedor.jesus.christ.R;
import com.wx.wheelview.widget.WheelView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import afzkl.development.colorpickerview.view.ColorPanelView;
import ads.AppConfig;
import app.ui.ParticleConfigFragment;
import app.ui.TouchConfigFragment;
import colors.ColorRgba;
import config.FrequencyConfig;
import effects.ColorRangeModifier;
import falling.FallingScene;
import items.WallpaperItem;
import particles.ParticleSystem;

/** The settings pages (jobs 5-7) and the colour picker (job 8), opened from Home as a user does. */
public class SettingsTest extends AppTestBase {
    /**
     * Null until a test's first open; later calls reuse it, so pages stack in one fragment manager
     * and one service scene.
     */
    ActivityController<MainActivity> main;

    @After
    public void defaults() {
        // Start values the next test expects, including a fresh five-argument FrequencyConfig for
        // the particle slots.
        AppConfig.frequencyConfig = new FrequencyConfig(1, 1, 1, 1, 3);
        AppConfig.maxAttempts = 3;
        AppConfig.fallingEnabled = true;
        AppConfig.sensorEnabled = false;
        AppConfig.wallpaperIndex = AppConfig.selectedIndex = AppConfig.frameIndex = AppConfig.promoIndex = AppConfig.imageIndex = -1;
        AppConfig.fetchCount = 0;
        AppConfig.defaultIcon = R.drawable.star;
        AppConfig.accentColor = ColorRgba.DEFAULT;
    }

    /**
     * Returns the last added fragment, which is the page the button just opened; the service is
     * started only once, so reopening a page keeps the same scene.
     */
    Fragment open(int button) throws Exception {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
            idleUntil(() -> AppConfig.backgroundList.size() == 3);
            Robolectric.setupService(WallpaperService.class);
        }
        main.get().findViewById(button).performClick();
        List<Fragment> added = main.get().mFragments.getSupportFragmentManager().added;
        return added.get(added.size() - 1);
    }

    /**
     * Selects by drawable id, not position, so the wheel's order does not matter; with no match
     * nothing is selected, and with duplicates the last match wins.
     */
    static void pick(WheelView wheel, int resId) {
        for (int i = 0; i < wheel.wheelAdapter.getCount(); i++) {
            if (((WallpaperItem) wheel.wheelAdapter.getItem(i)).resId == resId) {
                wheel.setSelection(i);
            }
        }
    }

    /** Taps the panel, picks a colour at (x, y) in the picker that it opens, OK, and comes back. */
    int pickColour(View panel, int type, float x, float y) {
        // The "type" extra ties the panel to one stored slot, and the touch at (x, y) sets the
        // picker's colour. OK finishes the picker, and pause then resume brings the page back as
        // after a return from it. The returned colour is what the caller compares with the stored
        // field and the panel.
        panel.performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(type, intent.getIntExtra("type", 0));
        getColor picker = Robolectric.buildActivity(getColor.class, intent).setup().get();
        long t = SystemClock.uptimeMillis();
        picker.colorPickerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.findViewById(R.id.okButton).performClick();
        assertTrue(picker.isFinishing());
        main.pause().resume();
        return picker.colorPickerView.getColor();
    }

    @Test
    public void particlePageSetsTheLayerTheCountAndTheBoxAndSavesTheChoice() throws Exception {
        ParticleConfigFragment page = (ParticleConfigFragment) open(R.id.home_particles);
        WallpaperService service = WallpaperService.instance;
        ParticleSystem near = service.scene.fallingNear;
        pick(page.particleWheel1, R.drawable.snow);
        assertEquals(R.drawable.snow, AppConfig.frequencyConfig.particle1);
        assertNotSame(near, service.scene.fallingNear);
        assertSame(service.scene.textures.snow, service.scene.fallingNear.region);
        assertEquals(View.VISIBLE, page.colorPanel1.getVisibility());
        assertEquals(main.get().getString(R.string.color_pad_guide), ShadowToast.getTextOfLatestToast());

        SeekBar bar = main.get().findViewById(R.id.seekBarparticle);
        bar.setProgress(0);
        page.onStopTrackingTouch(bar);
        assertEquals(1, AppConfig.maxAttempts);
        assertTrue(page.particleCountLabel.getText().toString().endsWith(": 1"));
        assertEquals(1, service.scene.fallingFarthest.maxParticles);

        ((CheckBox) main.get().findViewById(R.id.cb_enable_particle)).performClick();
        assertFalse(AppConfig.fallingEnabled);
        assertTrue(service.scene.fallingNear.disposed);

        // Overwriting the in-memory config and building a new AppData shows that snow was saved
        // and is read back, and the reopened page's first wheel item is Snow.
        AppConfig.frequencyConfig = new FrequencyConfig(1, 1, 1, 1, 3);
        new AppData();
        assertEquals(R.drawable.snow, AppConfig.frequencyConfig.particle1);
        ParticleConfigFragment again = (ParticleConfigFragment) open(R.id.home_particles);
        // Wheel children exist only after a layout pass, so the test waits for one before reading
        // item 0.
        idleUntil(() -> again.particleWheel1.getChildCount() > 0);
        View first = again.particleWheel1.getChildAt(0);
        assertEquals("Snow", ((TextView) first.findViewById(R.id.wheel_title)).getText().toString());
        ImageView image = first.findViewById(R.id.wheel_image);
        assertEquals(R.drawable.snow, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eachWheelAndPanelSetItsOwnSlotAndLayer() throws Exception {
        ParticleConfigFragment page = (ParticleConfigFragment) open(R.id.home_particles);
        for (int slot = 0; slot < 4; slot++) {
            WheelView wheel = new WheelView[] {page.particleWheel1, page.particleWheel2, page.particleWheel3, page.particleWheel4}[slot];
            ColorPanelView panel = new ColorPanelView[] {page.colorPanel1, page.colorPanel2, page.colorPanel3, page.colorPanel4}[slot];
            pick(wheel, R.drawable.leaf);
            FrequencyConfig c = AppConfig.frequencyConfig;
            assertEquals(R.drawable.leaf, new int[] {c.particle1, c.particle2, c.particle3, c.particle4}[slot]);
            assertEquals(View.GONE, panel.getVisibility());
            pick(wheel, R.drawable.tim2);
            assertEquals(View.VISIBLE, panel.getVisibility());
            int colour = pickColour(panel, 2 + slot, 10 + 50 * slot, 30);
            assertEquals(colour, colours()[slot]);
            assertEquals(colour, panel.color);
            FallingScene scene = WallpaperService.instance.scene;
            ParticleSystem layer = new ParticleSystem[] {scene.fallingNear, scene.fallingMid, scene.fallingFar, scene.fallingFarthest}[slot];
            assertSame(scene.textures.tim2, layer.region);
            // Only the green channel of the converted colour is compared, with zero tolerance.
            assertEquals(AppConfig.toRgbaColor(colour).green, ((ColorRangeModifier) layer.modifiers.get(0)).fromGreen, 0);
        }
    }

    @Test
    public void touchPageSetsTheEffectAndItsColour() throws Exception {
        TouchConfigFragment page = (TouchConfigFragment) open(R.id.home_touch);
        WheelView wheel = main.get().findViewById(R.id.touch_wheel);
        pick(wheel, R.drawable.butterfly);
        assertEquals(R.drawable.butterfly, AppConfig.defaultIcon);
        int colour = pickColour(page.touchColorPanel, 6, 200, 60);
        assertEquals(colour, AppConfig.imageIndex);
        assertEquals(colour, page.touchColorPanel.color);
        assertEquals(AppConfig.toRgbaColor(colour).green, AppConfig.accentColor.green, 0);
        main.get().findViewById(R.id.home_touch).performClick();
        wheel = main.get().findViewById(R.id.touch_wheel);
        assertEquals(R.drawable.butterfly, ((WallpaperItem) wheel.wheelAdapter.getItem(0)).resId);
    }

    @Test
    public void sensorBoxMirrorsAndSetsTheSettingTheSceneTimerReads() throws Exception {
        open(R.id.home_sensor);
        CheckBox box = main.get().findViewById(R.id.cb_sensor);
        assertFalse(box.isChecked());
        WallpaperService service = WallpaperService.instance;
        service.tiltX = 1f;
        box.performClick();
        assertTrue(AppConfig.sensorEnabled);
        service.game.onUpdate(0.1f);
        assertEquals(-10f, service.scene.fallingNear.x, 0.01f);
        box.performClick();
        assertFalse(AppConfig.sensorEnabled);
        service.scene.fallingNear.x = 0;
        service.game.onUpdate(0.1f);
        assertEquals(0f, service.scene.fallingNear.x, 0);
        AppConfig.sensorEnabled = true;
        main.get().findViewById(R.id.home_sensor).performClick();
        assertTrue(((CheckBox) main.get().findViewById(R.id.cb_sensor)).isChecked());
    }

    /**
     * Positions 0 to 4 match picker types 2 to 6 and position 5 matches type 12, in the order of
     * the picker test's types array.
     */
    static int[] colours() {
        return new int[] {AppConfig.wallpaperIndex, AppConfig.selectedIndex, AppConfig.frameIndex, AppConfig.promoIndex, AppConfig.imageIndex, AppConfig.fetchCount};
    }

    @Test
    public void pickerOpensOnAndStoresTheColourOfItsTypeOnlyOnOk() {
        // Type 7, at k = 6, has no stored field, so the picker opens on 0xFF000000 and writes
        // nothing. For each type, cancel keeps all six fields and OK changes only field k, to the
        // colour picked at x = 30 * k.
        int[] types = {2, 3, 4, 5, 6, 12, 7};
        for (int k = 0; k < types.length; k++) {
            // Distinct values go into all six fields before each type, so a write to the wrong
            // field breaks the array comparison.
            AppConfig.wallpaperIndex = 0xFF000011;
            AppConfig.selectedIndex = 0xFF000022;
            AppConfig.frameIndex = 0xFF000033;
            AppConfig.promoIndex = 0xFF000044;
            AppConfig.imageIndex = 0xFF000055;
            AppConfig.fetchCount = 0xFF000066;
            int[] expected = colours();
            Intent intent = new Intent().putExtra("type", types[k]);
            for (int button : new int[] {R.id.cancelButton, R.id.okButton}) {
                getColor picker = Robolectric.buildActivity(getColor.class, intent).setup().get();
                assertEquals(k < 6 ? expected[k] : 0xFF000000, picker.oldColorPanel.color);
                picker.colorPickerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30 * k, 20, 0));
                picker.findViewById(button).performClick();
                assertTrue(picker.isFinishing());
                if (button == R.id.okButton && k < 6) {
                    expected[k] = picker.colorPickerView.getColor();
                }
                assertArrayEquals(expected, colours());
            }
            // OK without touching the picker keeps the stored colour.
            Robolectric.buildActivity(getColor.class, intent).setup().get().findViewById(R.id.okButton).performClick();
            assertArrayEquals(expected, colours());
        }
    }
}
