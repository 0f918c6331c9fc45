// Stand-in for a Play-core task (obfuscated name): completes once, then runs its queued listeners.
package androidx.emoji2.text;

import taskqueue.TaskResultSource;
import tasks.CompleteListener;
import tasks.OnCompleteListener;

public final class r_2 {
    public final int kind;
    /** The queue of listeners waiting for completion. */
    public final Object u = new TaskResultSource();
    public boolean complete;
    public Exception exception;

    public r_2(int kind) {
        this.kind = kind;
    }

    /** Fails the task. */
    public void j(Exception e) {
        this.exception = e;
        this.complete = true;
        m();
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /** Runs the queued listeners once the task is complete. */
    public void m() {
        if (complete) {
            ((TaskResultSource) u).flush(this);
        }
    }

    /** Adds a listener that runs on the completing thread. */
    public r_2 a(OnCompleteListener listener) {
        ((TaskResultSource) u).add(new CompleteListener(Runnable::run, listener));
        m();
        return this;
    }
}
