// Stand-in for Play in-app review's manager: requests the review flow through its client.
package helpers;

import com.google.android.play.core.tasks.Task;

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
    public Task requestReviewFlow() {
        InAppReviewHelper helper = (InAppReviewHelper) client;
        Task task;
        if (helper.service == null) {
            task = new Task(5);
            task.setException(new ReviewException("Review Error(-1): Play Store app not found"));
            return task;
        }
        TaskCompletionSource source = new TaskCompletionSource();
        helper.service.execute(new ReviewRunnable(helper, source, source, 3), source);
        return source.task;
    }
}
