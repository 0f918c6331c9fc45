package app.wallpaper2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

/**
 * WallpaperAdapter.onCreateViewHolder fills the view fields right after construction, so they are
 * null until then.
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public RadioButton radioButton;
    public ImageView thumbnailView;
    public ImageView lockView;

    public ImageViewHolder(View view) {
        super(view);
    }
}
