/*
 * Keeps the app's single private SharedPreferences file named "ylx" in a static field;
 * initPreferences must run first, or getPreferences returns null.
 */
package com.alrilia.ylx.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preference file, opened once at startup.
 */
public class BasePreferences {

    private static SharedPreferences preferences;

    public static void initPreferences(Context context) {
        preferences = context.getSharedPreferences("ylx", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }
}
