// Stand-in for the remote review-flow call. There is no Play Store here to answer it, so it fails its task.
package remote;

import com.google.android.play.core.review.ReviewException;

import reviewclient.InAppReviewHelper;
import tasks.TaskCompletionSource;

public final class ReviewRunnable implements Runnable {
    public final InAppReviewHelper client;
    public final TaskCompletionSource source;
    public final TaskCompletionSource resultSource;
    public final int kind;

    public ReviewRunnable(InAppReviewHelper client, TaskCompletionSource source, TaskCompletionSource resultSource, int kind) {
        this.client = client;
        this.source = source;
        this.resultSource = resultSource;
        this.kind = kind;
    }

    @Override
    public void run() {
        resultSource.task.setException(new ReviewException("Review Error(-100): the review service did not answer"));
    }
}
