/*
 * Completion listener for an in-app review request. On failure it writes an error log and shows a
 * short toast on the activity.
 */
package completion;

import android.util.Log;
import android.widget.Toast;

import com.google.android.play.core.tasks.Task;

import com.quanedor.jesus.Activity.MainActivity;

import helpers.ReviewRequest;
import tasks.OnCompleteListener;

/**
 * Ends requestInAppReview: a failed request is logged and told to the user.
 */
public final class ReviewCompleteListener implements OnCompleteListener {
    public final MainActivity activity;
    public final int kind;
    public final ReviewRequest request;

    public ReviewCompleteListener(MainActivity activity, int kind, ReviewRequest request) {
        this.activity = activity;
        this.kind = kind;
        this.request = request;
    }

    @Override
    public void onComplete(Task task) {
        // A successful request shows nothing; only a failure is reported.
        if (!task.isSuccessful()) {
            // The exception's message may be null, which concatenates as the text null.
            Log.e("sam debug", "in-app review failed: " + task.exception.getMessage());
            Toast.makeText(activity, "Review is not available on this device.", Toast.LENGTH_SHORT).show();
        }
    }
}
