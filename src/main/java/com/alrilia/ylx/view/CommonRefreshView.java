package com.alrilia.ylx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CommonRefreshView extends FrameLayout {

    public CommonRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
