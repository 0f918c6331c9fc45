// Stand-in for the wheel view library's WheelView: a list that shows wheelSize items; the item it stops on
// (the first one showing) is the selected one and goes to the listener.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

import wheel.WheelItemListener;
import wheel.WheelSkin;

public class WheelView extends ListView {
    public BaseWheelAdapter wheelAdapter;
    public int wheelSize = 1;
    public WheelSkin skin;
    public boolean loop;
    public boolean wheelClickable;
    public WheelItemListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    select(getFirstVisiblePosition());
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
        setOnItemClickListener((parent, view, position, id) -> {
            if (wheelClickable) {
                setSelection(position);
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter adapter) {
        this.wheelAdapter = adapter;
        setAdapter(adapter);
    }

    public void setWheelSize(int size) {
        // Only stored: the list's height ignores it, while the library sizes the wheel to show
        // this many items.
        this.wheelSize = size;
    }

    public void setWheelData(List data) {
        wheelAdapter.setData(data);
    }

    public void setSkin(WheelSkin skin) {
        this.skin = skin;
    }

    public void setLoop(boolean loop) {
        // Only stored; the list never wraps around as the library's looping wheel does.
        this.loop = loop;
    }

    public void setWheelClickable(boolean clickable) {
        this.wheelClickable = clickable;
    }

    public void setOnWheelItemSelectedListener(WheelItemListener listener) {
        this.listener = listener;
    }

    /** Turns the wheel to the position, which selects it. */
    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        select(position);
    }

    private void select(int position) {
        if (listener != null && position >= 0 && position < wheelAdapter.getCount()) {
            listener.onItemSelected(wheelAdapter.getItem(position));
        }
    }
}
