package com.mob;

import android.content.Context;

/**
 * Stand-in for the MobSDK core (not served as an Android SDK): nothing here authenticates with
 * its servers.
 */
public class MobSDK {

    public static void init(Context context, String appKey, String appSecret) {
    }
}
