/*
 * Shows each string as a tag that toggles its selected state when tapped, and getMap reads that
 * state back from the children.
 */
package com.alrilia.ylx.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The order report's tags: tapping one selects or clears it; getMap gives the selection
 * comma-joined, in the order shown.
 */
public class ReportFlexboxLayout extends FlowLayout {

    public ReportFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void createItems(List<String> tags) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (String text : tags) {
            TextView tag = createTag(text);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection lives only in each view's selected flag, so createItems, which
                    // removes all views, also clears it.
                    v.setSelected(!v.isSelected());
                }
            });
            addView(tag);
        }
    }

    public String getMap() {
        List<CharSequence> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds as long as only createItems adds children, since it adds TextViews
            // alone.
            TextView tag = (TextView) getChildAt(i);
            if (tag.isSelected()) {
                selected.add(tag.getText());
            }
        }
        // Tags a, b and c with a and c selected give "a,c"; with none selected the result is an
        // empty string.
        return TextUtils.join(",", selected);
    }
}
