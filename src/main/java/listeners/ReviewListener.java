/*
 * Logs the outcome of a review-flow request: a ready message on success, or the failure's message
 * otherwise.
 */
package listeners;

import android.util.Log;

import com.google.android.play.core.tasks.Task;

import com.quanedor.jesus.Activity.MainActivity;

import tasks.OnCompleteListener;

/**
 * Told the outcome of a review-flow request made when the main screen is created (1) or resumed (0).
 */
public final class ReviewListener implements OnCompleteListener {
    public final MainActivity activity;
    public final int kind;

    public ReviewListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        // A failed task carries the exception whose message is logged; neither branch changes the
        // activity's state.
        if (task.isSuccessful()) {
            Log.d("sam debug", "review flow ready");
        } else {
            Log.d("sam debug", "review flow unavailable: " + task.exception.getMessage());
        }
    }
}
