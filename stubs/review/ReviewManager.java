// Stand-in for Play in-app review's manager: requestReviewFlow() requests the review flow.
package review;

import com.google.android.play.core.tasks.Task;

public interface ReviewManager {
    Task requestReviewFlow();
}
