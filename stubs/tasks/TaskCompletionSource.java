// Stand-in for Play-core's TaskCompletionSource: the task that a remote call completes.
package tasks;

import com.google.android.play.core.tasks.Task;

public final class TaskCompletionSource {
    public final Task task = new Task(0);
}
