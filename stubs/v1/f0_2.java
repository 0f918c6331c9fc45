// Stand-in for the RecyclerView adapter (obfuscated names): creates holders with e(), binds them with d().
package v1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class f0_2 extends BaseAdapter {
    /** The item count. */
    public abstract int a();

    /** The view type of a position. */
    public int c(int position) {
        return 0;
    }

    /** Binds the holder to the position. */
    public abstract void d(f1_2 holder, int position);

    /** Creates a holder of the view type. */
    public abstract f1_2 e(RecyclerView parent, int viewType);

    @Override
    public final int getCount() {
        return a();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        f1_2 holder = convertView != null ? (f1_2) convertView.getTag()
            : e((RecyclerView) parent, c(position));
        holder.itemView.setTag(holder);
        d(holder, position);
        return holder.itemView;
    }
}
