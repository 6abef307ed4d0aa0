package com.alrilia.ylx.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MyLYButton extends AppCompatTextView {

    public MyLYButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
