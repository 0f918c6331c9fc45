/*
 * Click listener for one wallpaper row. It either hands the clicked radio button to
 * WallpaperAdapter.selectWallpaper or starts UnlockWallpaperActivity for the row's item.
 * onBindViewHolder creates one with action 0 for the radio button and one with action 1 for the
 * lock icon.
 */
package app.wallpaper2;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.quanedor.jesus.Activity.UnlockWallpaperActivity;

import model.WallpaperItem;

public final class ActionOnClick implements View.OnClickListener {
    public final int action;
    public final WallpaperAdapter adapter;
    public final WallpaperItem item;

    public ActionOnClick(WallpaperAdapter wallpaperAdapter, WallpaperItem wallpaperItem, int action) {
        this.action = action;
        this.adapter = wallpaperAdapter;
        this.item = wallpaperItem;
    }

    // Action 0 selects the wallpaper, any other action opens the unlock screen for it
    @Override
    public final void onClick(View view) {
        WallpaperItem item = this.item;
        WallpaperAdapter wallpaperAdapter = this.adapter;
        switch (this.action) {
            case 0:
                // The cast relies on action 0 being attached to a RadioButton, as onBindViewHolder
                // does.
                wallpaperAdapter.selectWallpaper((RadioButton) view, item);
                return;
            default:
                // The adapter's context starts the activity, and the item's file name goes along
                // as the img_name extra.
                Intent intent = new Intent(wallpaperAdapter.context, UnlockWallpaperActivity.class);
                intent.putExtra("img_name", item.fileName);
                wallpaperAdapter.context.startActivity(intent);
                return;
        }
    }
}
