/*
 * Wraps a vertical LinearLayout in a ScrollView inside the swipe-refresh container, and
 * setMessages rebuilds that layout as one padded TextView row per string.
 */
package com.alrilia.ylx.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * A scrolling list of messages; pulling it down asks its OnRefreshListener to reload them.
 */
public class CommonRefreshView extends SwipeRefreshLayout {

    /**
     * The only rows container: setMessages clears and refills it, so rows from an earlier call
     * never survive a new one.
     */
    private final LinearLayout list;

    public CommonRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scrollView = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        addView(scrollView);
    }

    /**
     * An empty list leaves no rows, and a null list throws in the for-each. Padding is in pixels.
     */
    public void setMessages(List<String> messages) {
        list.removeAllViews();
        for (String message : messages) {
            TextView row = new TextView(getContext());
            row.setPadding(24, 12, 24, 12);
            row.setText(message);
            list.addView(row);
        }
    }
}
