/*
 * Both constructors pass straight to AppCompatEditText, so this class behaves as a plain AppCompat
 * edit box from code or XML.
 */
package com.alrilia.ylx.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class CustomTypefaceEditText extends AppCompatEditText {

    public CustomTypefaceEditText(Context context) {
        super(context);
    }

    public CustomTypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
