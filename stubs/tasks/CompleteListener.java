// Stand-in for Play-core's listener wrapper: runs the listener on its executor.
package tasks;

import androidx.emoji2.text.r_2;

import java.util.concurrent.Executor;

public final class CompleteListener {
    public final Executor executor;
    public final OnCompleteListener listener;

    public CompleteListener(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void onComplete(r_2 task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
