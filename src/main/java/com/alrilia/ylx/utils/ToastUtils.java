/*
 * Shows short toasts with the context given at construction. One overload takes text, the other a
 * string resource id.
 */
package com.alrilia.ylx.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private final Context context;

    public ToastUtils(Context context) {
        this.context = context;
    }

    public void showToast(String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }
}
