// Stand-in for the AndroidX RecyclerView: a GridView (columns from the layout) over its adapter.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class RecyclerView extends GridView {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Creates holders with onCreateViewHolder and binds them with onBindViewHolder. */
    public abstract static class Adapter extends BaseAdapter {
        public abstract int getItemCount();

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

        @Override
        public final int getCount() {
            return getItemCount();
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
            // Holders ride on the item views' tags and are reused when GridView hands back
            // convertView, not through the library's recycled view pool.
            ViewHolder holder = convertView != null ? (ViewHolder) convertView.getTag()
                : onCreateViewHolder((RecyclerView) parent, getItemViewType(position));
            holder.itemView.setTag(holder);
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View view) {
            this.itemView = view;
        }
    }
}
