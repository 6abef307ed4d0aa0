/*
 * Turns a list of MainSearchBean items into tags through FlowLayout.createTag. Tapping a tag
 * starts MainSearchMasterList with that item's name under the extra "KEY".
 */
package com.alrilia.ylx.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alrilia.ylx.bean.MainSearchBean;
import com.alrilia.ylx.ui.activity.MainSearchMasterList;

import java.util.List;

/**
 * The search screen's tags, each of which searches its own text.
 */
public class MyFlexboxLayout extends FlowLayout {

    public MyFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void createItems(List<MainSearchBean> items) {
        // Old tags are removed first, so each call shows only the given items; null leaves the
        // layout empty.
        removeAllViews();
        if (items == null) {
            return;
        }
        // item is final so each click listener captures the bean of its own pass.
        for (final MainSearchBean item : items) {
            TextView tag = createTag(item.getName());
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(new Intent(getContext(), MainSearchMasterList.class)
                            .putExtra("KEY", item.getName()));
                }
            });
            addView(tag);
        }
    }
}
