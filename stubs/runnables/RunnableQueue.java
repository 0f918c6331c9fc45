// Stand-in for the 2D engine's update-thread runnable queue.
package runnables;

import java.util.ArrayList;

public class RunnableQueue {
    /** Runnables to run on the next update; add to it while synchronized on this queue. */
    public final ArrayList pending = new ArrayList();
}
