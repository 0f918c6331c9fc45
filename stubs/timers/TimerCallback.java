// Stand-in for the 2D engine's timer callback: told when a timer's interval has passed.
package timers;

public interface TimerCallback {
    void onTimePassed(TimerHandler handler);
}
