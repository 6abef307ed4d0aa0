/*
 * Loads the "url" extra into the layout's WebView and uses the "title" extra as the toolbar title.
 * No WebView settings are changed, so the view keeps its defaults.
 */
package com.alrilia.ylx.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.view.MyCustomToolbar;

/**
 * Shows the page "url" under the title "title".
 */
public class MyWebViewActivity extends BaseActivity {

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.my_web_view_activity);
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle(getIntent().getStringExtra("title"));
    }
}
