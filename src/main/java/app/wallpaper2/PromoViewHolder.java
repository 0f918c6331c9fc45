/*
 * Caches a promo row's icon, hot badge and title views for reuse.
 */
package app.wallpaper2;

import android.widget.ImageView;
import android.widget.TextView;

public final class PromoViewHolder {
    public ImageView icon;
    public ImageView hotIcon;
    public TextView titleView;
}
