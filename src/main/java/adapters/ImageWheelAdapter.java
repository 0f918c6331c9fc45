/*
 * Binds wheel items to the item_wheel row layout, setting each row's image from the item's
 * drawable id and its text from its title. Every item must be an items.WallpaperItem.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanedor.jesus.christ.R;
import com.wx.wheelview.adapter.BaseWheelAdapter;

import items.WallpaperItem;

/**
 * Shows each wheel item as its image and title.
 */
public final class ImageWheelAdapter extends BaseWheelAdapter {
    public final Context context;

    public ImageWheelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has its views, so only a fresh row is inflated. Passing parent
        // with attach false gives the row its parent's layout params without adding it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wheel, parent, false);
        }
        // getItem returns an Object, so an item of any other type throws ClassCastException here.
        WallpaperItem item = (WallpaperItem) getItem(position);
        ((ImageView) convertView.findViewById(R.id.wheel_image)).setImageResource(item.resId);
        ((TextView) convertView.findViewById(R.id.wheel_title)).setText(item.title);
        return convertView;
    }
}
