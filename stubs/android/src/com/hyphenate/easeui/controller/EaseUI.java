package src.com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMOptions;

/**
 * Stand-in for the chat UI kit's entry point: init keeps the context and options once, as the
 * kit does; no chat server is contacted.
 */
public class EaseUI {

    private static EaseUI instance;

    private Context appContext;
    private EMOptions options;

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    public synchronized boolean init(Context context, EMOptions options) {
        this.appContext = context.getApplicationContext();
        this.options = options;
        return true;
    }
}
