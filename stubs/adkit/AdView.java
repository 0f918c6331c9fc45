// Stand-in for the ads SDK's banner view: it records the requests it is given and shows no ad.
package adkit;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import request.AdRequest;

public class AdView extends View {
    public final ArrayList<AdRequest> requests = new ArrayList<>();

    public AdView(Context context) {
        super(context);
    }

    /** With no ad to show, the banner takes no height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    /** Requests a banner; none ever fills here, so the view stays empty. */
    public void loadAd(AdRequest request) {
        // Only recorded; the SDK's AdView fetches and shows a banner.
        requests.add(request);
    }
}
