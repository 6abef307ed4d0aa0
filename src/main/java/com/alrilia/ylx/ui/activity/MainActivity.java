/*
 * The launcher screen. Each of three buttons in activity_main starts its own screen with no
 * extras, and the toolbar shows the app name.
 */
package com.alrilia.ylx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alrilia.ylx.R;
import com.alrilia.ylx.base.BaseActivity;
import com.alrilia.ylx.view.MyCustomToolbar;

/**
 * The launcher: leads to search, registration and password recovery. The pay screens return here
 * when they are done.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        open(R.id.main_search, MainSearchActivity.class);
        open(R.id.main_register, RegisterActivity.class);
        open(R.id.main_find_password, FindPassword.class);
    }

    /**
     * Starts the given activity class when the view with this id is clicked. The id must exist in
     * activity_main, since findViewById is called on it directly. The class is a final parameter
     * so that the anonymous listener can capture it.
     */
    private void open(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, screen));
            }
        });
    }

    @Override
    protected void initToolbar(MyCustomToolbar toolbar) {
        toolbar.setTitle(getString(R.string.app_name));
    }
}
