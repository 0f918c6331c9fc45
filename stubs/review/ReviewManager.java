// Stand-in for Play in-app review's manager: a() requests the review flow.
package review;

import androidx.emoji2.text.r_2;

public interface ReviewManager {
    r_2 a();
}
