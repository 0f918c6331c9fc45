// Stand-in for Play in-app review's manager: requests the review flow through its client.
package helpers;

import androidx.emoji2.text.r_2;

import com.google.android.play.core.review.ReviewException;

import remote.ReviewRunnable;
import review.ReviewManager;
import reviewclient.InAppReviewHelper;
import tasks.TaskCompletionSource;

public final class ReviewRequest implements ReviewManager {
    public final Object client;

    public ReviewRequest(InAppReviewHelper client) {
        this.client = client;
    }

    @Override
    public r_2 a() {
        InAppReviewHelper helper = (InAppReviewHelper) client;
        r_2 task;
        if (helper.service == null) {
            task = new r_2(5);
            task.j(new ReviewException("Review Error(-1): Play Store app not found"));
            return task;
        }
        TaskCompletionSource source = new TaskCompletionSource();
        helper.service.execute(new ReviewRunnable(helper, source, source, 3), source);
        return source.a;
    }
}
