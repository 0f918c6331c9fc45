/*
 * Cancels the given toast when run, exactly as its parent ToastRunnable does.
 */
package listeners;

import android.widget.Toast;

import tasks.ToastRunnable;

/**
 * Closes a toast when it runs.
 */
public final class ToastCloser extends ToastRunnable {
    public ToastCloser(Toast toast, int kind) {
        super(toast, kind);
    }
}
