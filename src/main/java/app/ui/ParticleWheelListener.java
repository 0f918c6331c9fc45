/*
 * Applies an image chosen on one of ParticleConfigFragment's four wheels. The wheelIndex given at
 * construction selects the layer: 0 updates particle3, 1 updates particle1, 2 updates particle4,
 * and any other value updates particle2, each with its own panel and renderer reload. Every case
 * follows the same steps. It ignores a null item, stores the item's resId in
 * AppConfig.frequencyConfig and shows or hides the colour panel. It then persists the whole
 * frequencyConfig and reloads the layer if a wallpaper service instance exists.
 */
package app.ui;

import android.util.Log;

import ads.AppConfig;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.jesus.application.QUANEDORApplication;
import com.quanedor.jesus.christ.R;
import items.WallpaperItem;
import prefs.PreferenceStore;
import wheel.WheelItemListener;

public final class ParticleWheelListener implements WheelItemListener {
    /**
     * Fixed per wheel. The fragment passes 1, 3, 0 and 2 for wheels one to four.
     */
    public final int wheelIndex;
    /**
     * Used to reach the colour panels and showMessage, so the fragment's views must already be
     * bound when a selection arrives.
     */
    public final ParticleConfigFragment fragment;

    public ParticleWheelListener(ParticleConfigFragment particleConfigFragment, int i) {
        this.wheelIndex = i;
        this.fragment = particleConfigFragment;
    }

    @Override
    public final void onItemSelected(Object obj) {
        switch (this.wheelIndex) {
            case 0:
                WallpaperItem wallpaperItem = (WallpaperItem) obj;
                int i = ParticleConfigFragment.DEFAULT_SELECTION;
                // A null item returns without changing any state.
                if (wallpaperItem != null) {
                    Log.d("mira debug", "selected:" + wallpaperItem.resId);
                    AppConfig.frequencyConfig.particle3 = wallpaperItem.resId;
                    // For images listed in AppConfig.defaultIcons, the panel becomes visible with
                    // 0 (View.VISIBLE) and a guide message is shown. Any other image hides the
                    // panel with 8 (View.GONE).
                    if (AppConfig.defaultIcons.contains(wallpaperItem.resId)) {
                        this.fragment.colorPanel3.setVisibility(0);
                        this.fragment.showMessage(QUANEDORApplication.instance.getResources().getString(R.string.color_pad_guide));
                    } else {
                        this.fragment.colorPanel3.setVisibility(8);
                    }
                    PreferenceStore store = PreferenceStore.getInstance();
                    // The whole frequencyConfig is serialised, so the saved "PARTICLE_MODE" string
                    // holds all four layers, not only the one just changed. It is written after
                    // the assignment so the new resId is included.
                    String particleMode = AppConfig.frequencyConfig.toString();
                    PreferenceStore.putString("PARTICLE_MODE", particleMode);
                    WallpaperService wallpaperService = WallpaperService.instance;
                    // Only this one layer is reloaded, and only when a wallpaper service instance
                    // exists.
                    if (wallpaperService != null) {
                        wallpaperService.renderer.reloadParticle3();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                WallpaperItem wallpaperItem2 = (WallpaperItem) obj;
                int i2 = ParticleConfigFragment.DEFAULT_SELECTION;
                if (wallpaperItem2 != null) {
                    Log.d("mira debug", "selected:" + wallpaperItem2.resId);
                    AppConfig.frequencyConfig.particle1 = wallpaperItem2.resId;
                    // Same visibility rule as in case 0, applied to colorPanel1.
                    if (AppConfig.defaultIcons.contains(wallpaperItem2.resId)) {
                        this.fragment.colorPanel1.setVisibility(0);
                        this.fragment.showMessage(QUANEDORApplication.instance.getResources().getString(R.string.color_pad_guide));
                    } else {
                        this.fragment.colorPanel1.setVisibility(8);
                    }
                    PreferenceStore store2 = PreferenceStore.getInstance();
                    String particleMode2 = AppConfig.frequencyConfig.toString();
                    PreferenceStore.putString("PARTICLE_MODE", particleMode2);
                    WallpaperService wallpaperService2 = WallpaperService.instance;
                    if (wallpaperService2 != null) {
                        wallpaperService2.renderer.reloadParticle1();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                WallpaperItem wallpaperItem3 = (WallpaperItem) obj;
                int i3 = ParticleConfigFragment.DEFAULT_SELECTION;
                if (wallpaperItem3 != null) {
                    Log.d("mira debug", "selected:" + wallpaperItem3.resId);
                    // Same visibility rule, applied to colorPanel4.
                    if (AppConfig.defaultIcons.contains(wallpaperItem3.resId)) {
                        this.fragment.colorPanel4.setVisibility(0);
                        this.fragment.showMessage(QUANEDORApplication.instance.getResources().getString(R.string.color_pad_guide));
                    } else {
                        this.fragment.colorPanel4.setVisibility(8);
                    }
                    // Here particle4 is assigned after the panel update, but still before the
                    // serialisation, so the saved string includes it.
                    AppConfig.frequencyConfig.particle4 = wallpaperItem3.resId;
                    PreferenceStore store3 = PreferenceStore.getInstance();
                    String particleMode3 = AppConfig.frequencyConfig.toString();
                    PreferenceStore.putString("PARTICLE_MODE", particleMode3);
                    WallpaperService wallpaperService3 = WallpaperService.instance;
                    if (wallpaperService3 != null) {
                        wallpaperService3.renderer.reloadParticle4();
                        return;
                    }
                    return;
                }
                return;
            // Reached by index 3 from the second wheel, and by any index other than 0, 1 or 2.
            default:
                WallpaperItem wallpaperItem4 = (WallpaperItem) obj;
                int i4 = ParticleConfigFragment.DEFAULT_SELECTION;
                if (wallpaperItem4 != null) {
                    Log.d("mira debug", "selected:" + wallpaperItem4.resId);
                    if (AppConfig.defaultIcons.contains(wallpaperItem4.resId)) {
                        this.fragment.showMessage(QUANEDORApplication.instance.getResources().getString(R.string.color_pad_guide));
                        this.fragment.colorPanel2.setVisibility(0);
                    } else {
                        this.fragment.colorPanel2.setVisibility(8);
                    }
                    // Assigned before the serialisation, so particle2's new value is saved.
                    AppConfig.frequencyConfig.particle2 = wallpaperItem4.resId;
                    PreferenceStore store4 = PreferenceStore.getInstance();
                    String particleMode4 = AppConfig.frequencyConfig.toString();
                    PreferenceStore.putString("PARTICLE_MODE", particleMode4);
                    WallpaperService wallpaperService4 = WallpaperService.instance;
                    if (wallpaperService4 != null) {
                        wallpaperService4.renderer.reloadParticle2();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
