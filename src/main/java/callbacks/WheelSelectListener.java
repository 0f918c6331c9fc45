/*
 * Stores the drawable id of the item picked on the touch wheel as the app-wide touch effect.
 */
package callbacks;

import ads.AppConfig;
import app.ui.TouchConfigFragment;
import items.WallpaperItem;
import wheel.WheelItemListener;

/**
 * The touch wheel's listener: the chosen item becomes the touch effect.
 */
public final class WheelSelectListener implements WheelItemListener {
    public final int kind;
    public final TouchConfigFragment fragment;

    public WheelSelectListener(int kind, TouchConfigFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Object item) {
        // A null selection leaves the effect as it was. The resId stored here is the value
        // WallpaperService.onTouch switches on.
        if (item != null) {
            AppConfig.defaultIcon = ((WallpaperItem) item).resId;
        }
    }
}
