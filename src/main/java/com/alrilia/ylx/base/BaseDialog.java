package com.alrilia.ylx.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.alrilia.ylx.R;

/**
 * A dialog with its own layout. The content and initUI wait for onCreate (the first show), so a
 * subclass's constructor has stored its fields by then.
 */
public abstract class BaseDialog extends Dialog {

    protected Window window;

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
        window = getWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(isFullWidth() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT,
                isFullHeight() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT);
        initUI();
    }

    protected abstract void initUI();

    protected abstract int getContentView();

    protected boolean isFullWidth() {
        return false;
    }

    protected boolean isFullHeight() {
        return false;
    }
}
