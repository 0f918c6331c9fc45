/*
 * Thumbnail click listener created in WallpaperAdapter.onBindViewHolder for one holder and one
 * item. It routes the tap through the same selectWallpaper path that the radio button uses.
 */
package app.wallpaper2;

import android.view.View;

import model.WallpaperItem;

// Tapping the thumbnail checks the row's radio button and applies that wallpaper
public final class SelectOnClick implements View.OnClickListener {
    public final WallpaperAdapter adapter;
    public final ImageViewHolder holder;
    public final WallpaperItem item;

    public SelectOnClick(WallpaperAdapter wallpaperAdapter, ImageViewHolder imageViewHolder, WallpaperItem wallpaperItem) {
        this.adapter = wallpaperAdapter;
        this.holder = imageViewHolder;
        this.item = wallpaperItem;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getClass();
        // Checking the button first matters, because selectWallpaper changes the selection only
        // when the button is already checked.
        this.holder.radioButton.setChecked(true);
        this.adapter.selectWallpaper(this.holder.radioButton, this.item);
    }
}
