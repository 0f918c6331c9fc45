// Stand-in for the Material NavigationView: a vertical list of item views whose ids are the menu item ids.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import navigation.NavigationItemListener;

public class NavigationView extends LinearLayout {
    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A tap on an item hands its id to the listener. */
    public void setNavigationItemSelectedListener(NavigationItemListener listener) {
        // Only items present now get the listener; ones added later stay unclickable, unlike the
        // library's.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(v -> listener.navigateTo(v.getId()));
        }
    }

    /** Marks the item with this id as the checked one. */
    public void setCheckedItem(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            item.setActivated(item.getId() == id);
        }
    }
}
