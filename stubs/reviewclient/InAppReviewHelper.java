// Stand-in for Play in-app review's client. This host is a device with no Play Store, so the service is never bound.
package reviewclient;

import android.content.Context;

import playservice.ReviewLogger;
import playservice.ReviewService;

public final class InAppReviewHelper {
    public static final ReviewLogger logger = new ReviewLogger("PlayCore");
    public final String packageName;
    public final ReviewService service = null;

    public InAppReviewHelper(Context context) {
        this.packageName = context.getPackageName();
    }
}
