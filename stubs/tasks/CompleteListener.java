// Stand-in for Play-core's listener wrapper: runs the listener on its executor.
package tasks;

import com.google.android.play.core.tasks.Task;

import java.util.concurrent.Executor;

public final class CompleteListener {
    public final Executor executor;
    public final OnCompleteListener listener;

    public CompleteListener(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void onComplete(Task task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
