/*
 * Cancels the toast it holds when run; posted with a delay, it cuts the toast short.
 */
package tasks;

import android.widget.Toast;

/**
 * Closes a toast when it runs.
 */
public class ToastRunnable implements Runnable {
    public final Toast toast;
    public final int kind;

    public ToastRunnable(Toast toast, int kind) {
        this.toast = toast;
        this.kind = kind;
    }

    @Override
    public void run() {
        toast.cancel();
    }
}
