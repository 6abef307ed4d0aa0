/*
 * Both constructors pass straight to AppCompatTextView, so this class behaves as a plain AppCompat
 * text view from code or XML.
 */
package com.alrilia.ylx.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CustomTypefaceTextView extends AppCompatTextView {

    public CustomTypefaceTextView(Context context) {
        super(context);
    }

    public CustomTypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
