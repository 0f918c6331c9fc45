/*
 * Click handler for a promo row that opens the promoted app through an ACTION_VIEW intent. Both
 * actions build the same two URIs from adapter.items at click time. For ordinary rows these are a
 * market deep link and a web store URL. For the last row, packageName is used raw. Action 0 also
 * logs a select_content analytics event before launching, while the other actions launch directly.
 * In every case an ActivityNotFoundException falls back to the web URL only when it differs from
 * the deep link.
 */
package app.wallpaper2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.android.gms.internal.measurement.LogEventOperation;

import java.util.List;

import model.AppInfo;

public final class PromoLinkOnClick implements View.OnClickListener {
    public final int action;
    public final PromoAdapter adapter;
    public final int position;

    public PromoLinkOnClick(PromoAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    // Opens the store page of the promoted app; the last entry holds a direct link
    @Override
    public final void onClick(View view) {
        String playStoreUrl;
        String deepLinkUrl;
        int action = this.action;
        String empty = "";
        int position = this.position;
        PromoAdapter adapter = this.adapter;
        switch (action) {
            case 0:
                Context context = adapter.context;
                List items = adapter.items;
                // Example: with 5 items, positions 0 to 3 build both store URIs from the package
                // name, and position 4 takes the next branch.
                if (position < items.size() - 1) {
                    deepLinkUrl = "market://details?id=" + ((AppInfo) items.get(position)).packageName;
                    playStoreUrl = "http://play.google.com/store/apps/details?id=" + ((AppInfo) items.get(position)).packageName;
                } else if (position == items.size() - 1) {
                    // The last row's packageName is itself the URI, and it is tried once.
                    deepLinkUrl = ((AppInfo) items.get(position)).packageName;
                    playStoreUrl = deepLinkUrl;
                } else {
                    playStoreUrl = empty;
                    deepLinkUrl = playStoreUrl;
                }

                try {
                    // The analytics call runs before startActivity, so it happens even when the
                    // launch then fails.
                    Bundle bundle = new Bundle();
                    bundle.putString("item_name", ((AppInfo) items.get(position)).packageName);
                    bundle.putString("content_type", "PROMO");
                    bundle.putString("item_id", ((AppInfo) items.get(position)).packageName);

                    MeasurementClient measurement = adapter.analytics.client;
                    measurement.execute(new LogEventOperation(measurement, null, "select_content", bundle, false));
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(deepLinkUrl)));
                    return;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    // Equal strings mean the single URI has already failed, so nothing more is
                    // started. An exception from the web launch is not caught here.
                    if (!playStoreUrl.equals(deepLinkUrl)) {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(playStoreUrl)));
                    }
                    return;
                }
            default:
                // Same URI choice as action 0, without the analytics event.
                Context context2 = adapter.context;
                List items2 = adapter.items;
                if (position < items2.size() - 1) {
                    deepLinkUrl = "market://details?id=" + ((AppInfo) items2.get(position)).packageName;
                    playStoreUrl = "http://play.google.com/store/apps/details?id=" + ((AppInfo) items2.get(position)).packageName;
                } else if (position == items2.size() - 1) {
                    deepLinkUrl = ((AppInfo) items2.get(position)).packageName;
                    playStoreUrl = deepLinkUrl;
                } else {
                    playStoreUrl = empty;
                    deepLinkUrl = playStoreUrl;
                }

                try {
                    context2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(deepLinkUrl)));
                    return;
                } catch (ActivityNotFoundException e) {
                    // Web fallback; the last row has no other URI to try.
                    if (!playStoreUrl.equals(deepLinkUrl)) {
                        context2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(playStoreUrl)));
                    }
                    return;
                }
        }
    }
}
