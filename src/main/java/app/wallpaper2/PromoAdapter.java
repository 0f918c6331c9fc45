/*
 * List adapter for promoted apps that renders each AppInfo in items as an icon, a title and a hot
 * badge. getView reuses row views through a PromoViewHolder kept in the view tag and loads the
 * icon with Glide from a promo file named after iconName. It then attaches PromoLinkOnClick
 * listeners, action 0 on the icon and 1 on the title. items, context and inflater must be set
 * before the list is shown, because getCount and getView read them directly. The click listener
 * later reads analytics.
 */
package app.wallpaper2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quanedor.jesus.christ.R;

import java.util.ArrayList;

import ads.AppConfig;
import model.AppInfo;

public final class PromoAdapter extends BaseAdapter implements Filterable {
    public ArrayList<AppInfo> items;
    public Context context;
    public LayoutInflater inflater;
    public FirebaseAnalytics analytics;

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PromoViewHolder promoViewHolder;
        // A null convertView means no row is being recycled, so the layout is inflated and its
        // views are cached in the tag once. Otherwise the cached holder is reused without
        // repeating findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_simple_list_item, parent, false);
            promoViewHolder = new PromoViewHolder();
            promoViewHolder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
            promoViewHolder.hotIcon = (ImageView) convertView.findViewById(R.id.imageViewhot);
            promoViewHolder.titleView = (TextView) convertView.findViewById(R.id.textView1);
            convertView.setTag(promoViewHolder);
        } else {
            promoViewHolder = (PromoViewHolder) convertView.getTag();
        }
        RequestManager requestManager = Glide.with(context);
        RequestBuilder requestBuilder = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context);
        // For an iconName of x, the model becomes the promo directory path followed by x.jpg.
        requestBuilder.model = "/data/data/com.quanedor.jesus.christ/files/promo/" + items.get(position).iconName + ".jpg";
        requestBuilder.isModelSet = true;
        // Disk caching is off, so the icon file is decoded again unless the memory cache still
        // holds it.
        requestBuilder.skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE).
                into(promoViewHolder.icon);
        promoViewHolder.titleView.setText(items.get(position).title);

        // Both branches set the visibility, so a recycled row never keeps the badge state of an
        // earlier position.
        if (!AppConfig.hotPackages.contains(items.
                get(position).packageName)) {
            promoViewHolder.hotIcon.setVisibility(View.INVISIBLE);
        } else {
            promoViewHolder.hotIcon.setVisibility(View.VISIBLE);
        }
        // New listeners replace the old ones on every bind, so a recycled view always refers to
        // its current position.
        promoViewHolder.icon.setOnClickListener(new PromoLinkOnClick(this, position, 0));
        promoViewHolder.titleView.setOnClickListener(new PromoLinkOnClick(this, position, 1));
        return convertView;
    }

    @Override
    public final Filter getFilter() {
        return null;
    }
}
