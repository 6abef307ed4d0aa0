package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the JPush push service's client (not served as an Android SDK). init marks the
 * service started; setAlias keeps the alias in the "jpush" preferences, where the real client
 * would register it with the push server, and reports the outcome to the callback.
 */
public class JPushInterface {

    private static boolean started;

    public static void init(Context context) {
        started = true;
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        int code = started ? 0 : 1;
        if (started) {
            SharedPreferences preferences = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
            preferences.edit().putString("alias", alias).apply();
        }
        if (callback != null) {
            callback.gotResult(code, alias, null);
        }
    }
}
