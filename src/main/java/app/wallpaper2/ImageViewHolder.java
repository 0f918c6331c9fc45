package app.wallpaper2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import v1.f1_2;

/**
 * WallpaperAdapter.e fills the view fields right after construction, so they are null until then.
 */
public final class ImageViewHolder extends f1_2 {
    public RadioButton radioButton;
    public ImageView thumbnailView;
    public ImageView lockView;

    public ImageViewHolder(View view) {
        super(view);
    }
}
