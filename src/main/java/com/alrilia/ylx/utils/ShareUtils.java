/*
 * Shares through the system share sheet. showShare joins the non-empty content, image link and
 * page link with newlines and uses the title as both subject and chooser title. It calls onSuccess
 * once the chooser starts and onError when no activity can handle it. onCancel is never called
 * here.
 */
package com.alrilia.ylx.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alrilia.ylx.bean.ShareParamsBean;

/**
 * Shares a title, text, image link and page link through the system share sheet.
 */
public class ShareUtils {

    private static ShareUtils instance;

    /**
     * Lazily created singleton. synchronized so that concurrent callers get the same instance.
     */
    public static synchronized ShareUtils getInstance() {
        if (instance == null) {
            instance = new ShareUtils();
        }
        return instance;
    }

    public void showShare(Context context, ShareParamsBean params, OnShareListener listener) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{params.getContent(), params.getShareImagePath(), params.getShareUrl()}) {
            if (!TextUtils.isEmpty(part)) {
                // A newline goes only between parts. For example, content C and page link U with
                // no image give "C\nU".
                text.append(text.length() == 0 ? "" : "\n").append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            context.startActivity(Intent.createChooser(send, params.getTitle()));
            listener.onSuccess();
        } catch (ActivityNotFoundException e) {
            listener.onError();
        }
    }

    public interface OnShareListener {
        void onSuccess();

        void onError();

        void onCancel();
    }
}
