// Stand-in for Play-core's task completion listener.
package tasks;

import com.google.android.play.core.tasks.Task;

public interface OnCompleteListener {
    void onComplete(Task task);
}
