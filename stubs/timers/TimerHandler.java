// Stand-in for the 2D engine's timer handler: calls back after a number of seconds, once or repeatedly.
package timers;

public class TimerHandler {
    public final float seconds;
    public final boolean repeat;
    public final TimerCallback callback;
    public float elapsed;
    public boolean fired;

    public TimerHandler(float seconds, boolean repeat, TimerCallback callback) {
        this.seconds = seconds;
        this.repeat = repeat;
        this.callback = callback;
    }

    /** Calls the callback at most once per call. */
    public void onUpdate(float s) {
        if (fired && !repeat) {
            return;
        }
        elapsed += s;
        if (elapsed >= seconds) {
            // A long frame, such as 2.5 s on a repeating 1 s timer, fires once here and leaves 1.5
            // s pending, so later calls catch up one firing at a time. AndEngine's timer handler
            // loops and fires for every whole interval within the same call.
            if (repeat) {
                elapsed -= seconds;
            } else {
                fired = true;
            }
            if (callback != null) {
                callback.onTimePassed(this);
            }
        }
    }

    public void reset() {
        elapsed = 0f;
        fired = false;
    }
}
