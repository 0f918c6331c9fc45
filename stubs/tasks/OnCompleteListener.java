// Stand-in for Play-core's task completion listener.
package tasks;

import androidx.emoji2.text.r_2;

public interface OnCompleteListener {
    void onComplete(r_2 task);
}
