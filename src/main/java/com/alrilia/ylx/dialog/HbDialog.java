/*
 * A dialog with a share button and a close button, laid out from hb_dialog. Both buttons report to
 * the OnClick listener set through onShareListener, which must be set before either is tapped.
 */
package com.alrilia.ylx.dialog;

import android.content.Context;
import android.view.View;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseDialog;

/**
 * After a payment: offers to share the order (a red packet for the user), or to close.
 */
public class HbDialog extends BaseDialog {

    /**
     * Both click handlers call it directly, so it has to be set before the user taps.
     */
    private OnClick onClick;

    public HbDialog(Context context) {
        super(context);
    }

    public void onShareListener(OnClick onClick) {
        this.onClick = onClick;
    }

    @Override
    protected void initUI() {
        findViewById(R.id.hb_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before onShare, so the share flow starts with the dialog already gone.
                dismiss();
                onClick.onShare();
            }
        });
        findViewById(R.id.hb_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This does not dismiss the dialog; closing it is left to the onXX handler.
                onClick.onXX();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.hb_dialog;
    }

    public interface OnClick {
        void onShare();

        void onXX();
    }
}
