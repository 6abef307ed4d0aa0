/*
 * Builds one single-line EditText filling the frame's width, copying android:hint and
 * android:inputType onto it from the XML attributes; getText returns its trimmed content.
 */
package com.alrilia.ylx.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * One input row of the login and registration forms; android:hint and android:inputType pass to
 * its edit box.
 */
public class LoginInputView extends FrameLayout {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final EditText editText;

    public LoginInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine();
        // attrs is dereferenced, so the view must come from XML. A missing hint gives null, which
        // shows no hint, and a missing inputType falls back to plain text.
        editText.setHint(attrs.getAttributeValue(ANDROID, "hint"));
        editText.setInputType(attrs.getAttributeIntValue(ANDROID, "inputType", InputType.TYPE_CLASS_TEXT));
        addView(editText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString().trim();
    }
}
