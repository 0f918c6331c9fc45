// Stand-in for a Play-core task: completes once, then runs its queued listeners.
package com.google.android.play.core.tasks;

import taskqueue.TaskResultSource;
import tasks.CompleteListener;
import tasks.OnCompleteListener;

public final class Task {
    public final int kind;
    /** The queue of listeners waiting for completion. */
    public final TaskResultSource listenerQueue = new TaskResultSource();
    public boolean complete;
    public Exception exception;

    public Task(int kind) {
        this.kind = kind;
    }

    /** Fails the task. */
    public void setException(Exception e) {
        this.exception = e;
        this.complete = true;
        notifyListeners();
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /** Runs the queued listeners once the task is complete. */
    public void notifyListeners() {
        if (complete) {
            listenerQueue.flush(this);
        }
    }

    /** Adds a listener that runs on the completing thread. */
    public Task addOnCompleteListener(OnCompleteListener listener) {
        // Runs listeners on the completing thread, or now if already complete; Play core defaults
        // to the main thread.
        listenerQueue.add(new CompleteListener(Runnable::run, listener));
        notifyListeners();
        return this;
    }
}
