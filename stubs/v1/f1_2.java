// Stand-in for the RecyclerView view holder (obfuscated name).
package v1;

import android.view.View;

public class f1_2 {
    public final View itemView;

    public f1_2(View view) {
        this.itemView = view;
    }
}
