// Stand-in for Play-core's TaskCompletionSource: the task (a) that a remote call completes.
package tasks;

import androidx.emoji2.text.r_2;

public final class TaskCompletionSource {
    public final r_2 a = new r_2(0);
}
