/*
 * A full-width menu built from a list of DialogSelectBean items. initUI, which runs on the first
 * show, adds one inflated row per item, and a tap dismisses the dialog and reports that item. Both
 * setData and setOnMenuClickListener must be called before the dialog is shown.
 */
package com.alrilia.ylx.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseDialog;
import com.alrilia.ylx.bean.DialogSelectBean;

import java.util.List;

/**
 * A menu of choices; tapping one closes the dialog and reports it.
 */
public class ListDialog extends BaseDialog {

    private List<DialogSelectBean> data;
    private OnMenuClickListener onMenuClickListener;

    public ListDialog(Context context) {
        super(context);
    }

    /**
     * Read only by initUI on the first show, so calling it afterwards does not rebuild the rows.
     */
    public void setData(List<DialogSelectBean> data) {
        this.data = data;
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    @Override
    protected void initUI() {
        LinearLayout menu = (LinearLayout) findViewById(R.id.list_dialog_menu);
        // Rows follow the list's order; an empty list gives an empty menu.
        for (final DialogSelectBean item : data) {
            // Passing menu with attachToRoot false keeps the row layout's LayoutParams; addView
            // below attaches the row.
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.list_dialog_item, menu, false);
            row.setText(item.getName());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, then reports the bean the row was built from, which the
                    // final loop variable has captured.
                    dismiss();
                    onMenuClickListener.onMenuClick(item);
                }
            });
            menu.addView(row);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.list_dialog;
    }

    @Override
    protected boolean isFullWidth() {
        // Overrides BaseDialog's default so the menu spans the screen width while its height still
        // wraps the rows.
        return true;
    }

    public interface OnMenuClickListener {
        void onMenuClick(DialogSelectBean bean);
    }
}
