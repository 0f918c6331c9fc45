/*
 * Binds each WallpaperItem of AppConfig.backgroundList to a row with a thumbnail, a radio button
 * and a lock icon, and applies the image the user picks. onCreateViewHolder builds an
 * ImageViewHolder. onBindViewHolder loads the thumbnail with Glide and attaches SelectOnClick and
 * ActionOnClick listeners, and both listeners call selectWallpaper. selectWallpaper stores the
 * file name in AppConfig and PreferenceStore, notifies AppData, shows a Done toast and passes
 * wallpaperImage to a running WallpaperService renderer. context must be set before any bind or
 * selection.
 */
package app.wallpaper2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.quanedor.jesus.application.AppData;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.quanedor.jesus.WallpaperService;
import com.quanedor.jesus.christ.R;

import java.io.File;

import ads.AppConfig;
import model.WallpaperItem;
import prefs.PreferenceStore;
import tasks.ToastRunnable;

/**
 * Grid over the shared AppConfig.backgroundList that tracks one selected row through selectedRadio and
 * selectedPosition.
 */
public final class WallpaperAdapter extends RecyclerView.Adapter {
    public Context context;

    /**
     * Null until a bind or selection sets it, and reset to null after a click that leaves a button
     * unchecked.
     */
    public RadioButton selectedRadio;
    /**
     * Starts at 0, so the first row binds as checked, and selecting row 0 then does nothing
     * because the positions already match.
     */
    public int selectedPosition;

    @Override
    public final int getItemViewType(int position) {
        // There is one view type, so every row uses row_layout.
        return 1;
    }


    @Override
    public final int getItemCount() {
        return AppConfig.backgroundList.size();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception, such as an index past the current list, is only printed, and the row
        // keeps whatever it showed before.
        try {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            // The position stored in the tag is what selectWallpaper reads back to compare with
            // selectedPosition.
            imageHolder.radioButton.setTag(position);
            WallpaperItem item = (WallpaperItem) AppConfig.backgroundList.get(position);


            // The lock icon is hidden on every bind.
            imageHolder.lockView.setVisibility(View.INVISIBLE);
            RadioButton radioButton = imageHolder.radioButton;

            try {

                // For a fileName of a.jpg, this is the files/data directory path followed by
                // a.jpg, loaded as a file Uri.
                String fileName = "/data/data/com.quanedor.jesus.christ/files/data/" + item.fileName;
                RequestManager requestManager = Glide.with(context);
                RequestBuilder requestBuilder = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context);
                requestBuilder.model = Uri.fromFile(new File(fileName));
                requestBuilder.isModelSet = true;
                // Skipping the memory cache makes each bind load the file instead of reusing an
                // in-memory copy.
                requestBuilder.skipMemoryCache(true).
                        into(imageHolder.thumbnailView);

                radioButton.setText("");

                imageHolder.thumbnailView.setOnClickListener(new SelectOnClick(this, imageHolder, item));
                radioButton.setOnClickListener(new ActionOnClick(this, item, 0));
                imageHolder.lockView.setOnClickListener(new ActionOnClick(this, item, 1));
                // Recycled holders are rechecked on every bind, so only the stored position shows
                // as selected, and its button is the one that a new choice unchecks.
                radioButton.setChecked((selectedPosition == position));
                if (selectedPosition == position) {
                    selectedRadio = radioButton;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout, parent, false);
        ImageViewHolder imageViewHolder = new ImageViewHolder(inflate);
        // The three views are looked up once here and reused on every bind.
        imageViewHolder.radioButton = (RadioButton) inflate.findViewById(R.id.radioButtonChooseNew);
        imageViewHolder.thumbnailView = (ImageView) inflate.findViewById(R.id.img_android);
        imageViewHolder.lockView = (ImageView) inflate.findViewById(R.id.img_lock);
        return imageViewHolder;
    }

    // Mode 1 sets the lock screen image, any other mode the wallpaper image
    public final void selectWallpaper(RadioButton radioButton, WallpaperItem wallpaperItem) {
        // The tag is set in onBindViewHolder, and a button without an Integer tag throws here.
        int intValue = ((Integer) radioButton.getTag()).intValue();

        // Tapping the row that is already stored as selected changes nothing.
        if (selectedPosition != intValue) {
            if (radioButton.isChecked()) {
                RadioButton radioButton2 = selectedRadio;
                if (radioButton2 != null) {
                    // Unchecks the previously stored button before this one becomes the selection.
                    radioButton2.setChecked(false);
                }
                selectedRadio = radioButton;
                selectedPosition = intValue;
                // Example: a clickCount of 1 writes LOCKSCREENIMAGE and passes 0 to onImageChosen,
                // while 0 or 2 writes WALLPAPERIMAGE and passes 1.
                if (AppConfig.clickCount == 1) {
                    AppConfig.lockScreenImage = wallpaperItem.fileName;
                    PreferenceStore.getInstance().putString("LOCKSCREENIMAGE", AppConfig.lockScreenImage);
                    AppData.getInstance().onImageChosen(AppConfig.lockScreenImage, 0);
                } else {
                    AppConfig.wallpaperImage = wallpaperItem.fileName;
                    PreferenceStore.getInstance().putString("WALLPAPERIMAGE", AppConfig.wallpaperImage);
                    AppData.getInstance().onImageChosen(AppConfig.wallpaperImage, 1);
                }
                Toast makeText = Toast.makeText(context, "Done", Toast.LENGTH_SHORT);

                makeText.show();
                // new Handler() binds to the calling thread's Looper, so this method must run on a
                // thread that has one, such as the UI thread that delivers these clicks. After 400
                // ms, a ToastRunnable receives the toast along with the argument 1.
                new Handler().postDelayed(new ToastRunnable(makeText, 1), 400);
                try {
                    if (WallpaperService.instance != null) {
                        // The running renderer always gets wallpaperImage in both modes, and any
                        // failure here is only logged.
                        WallpaperService.instance.engine.renderer.setImage(AppConfig.wallpaperImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // selectedPosition keeps its value, so onBindViewHolder still checks that row the
                // next time it binds.
                selectedRadio = null;
            }
        }
    }
}
