/*
 * Builds a horizontal row, centred vertically, holding a padded back label and a larger title,
 * both white on the theme colour. The setters change the title, the background and the back-tap
 * listener, and each returns this so calls can be chained.
 */
package com.alrilia.ylx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrilia.ylx.R;

/**
 * The title bar: a back control and the screen's title.
 */
public class MyCustomToolbar extends LinearLayout {

    private final TextView navigation;
    private final TextView title;

    public MyCustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.theme_blue);
        navigation = new TextView(context);
        // The back label has no listener until setNavigation is called, so tapping it does nothing
        // by default.
        navigation.setText("返回");
        navigation.setTextColor(getResources().getColor(R.color.white));
        navigation.setPadding(32, 24, 32, 24);
        addView(navigation);
        title = new TextView(context);
        title.setTextColor(getResources().getColor(R.color.white));
        // The one-argument setTextSize takes scaled pixels.
        title.setTextSize(18);
        addView(title);
    }

    public MyCustomToolbar setTitle(String text) {
        title.setText(text);
        return this;
    }

    public MyCustomToolbar setBackground(int res) {
        setBackgroundResource(res);
        return this;
    }

    public MyCustomToolbar setNavigation(OnClickListener listener) {
        navigation.setOnClickListener(listener);
        return this;
    }
}
