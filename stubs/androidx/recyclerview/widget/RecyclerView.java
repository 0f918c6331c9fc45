// Stand-in for the AndroidX RecyclerView: a GridView (columns from the layout) over a v1.f0_2 adapter.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class RecyclerView extends GridView {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
