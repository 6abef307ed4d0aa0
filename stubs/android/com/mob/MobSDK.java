package com.mob;

import android.content.Context;

/**
 * Stand-in for the MobSDK core (not served as an Android SDK): keeps the app key the SMS and
 * share services would authenticate with.
 */
public class MobSDK {

    private static Context context;
    private static String appKey;

    public static void init(Context context, String appKey, String appSecret) {
        MobSDK.context = context.getApplicationContext();
        MobSDK.appKey = appKey;
    }
}
