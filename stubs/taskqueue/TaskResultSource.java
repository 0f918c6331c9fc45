// Stand-in for a Play-core task's listener queue.
package taskqueue;

import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;

import tasks.CompleteListener;

public final class TaskResultSource {
    public final ArrayList<CompleteListener> queue = new ArrayList<>();

    public synchronized void add(CompleteListener listener) {
        queue.add(listener);
    }

    /** Hands the completed task to each queued listener once. */
    public void flush(Task task) {
        ArrayList<CompleteListener> ready;
        synchronized (this) {
            ready = new ArrayList<>(queue);
            queue.clear();
        }
        for (CompleteListener listener : ready) {
            listener.onComplete(task);
        }
    }
}
