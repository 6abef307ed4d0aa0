package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the crash report service (its SDK needs native libraries and its own servers):
 * keeps the app id and logs that reporting is on; nothing is uploaded.
 */
public class CrashReport {

    private static String appId;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        if (isDebug) {
            Log.d("CrashReport", "crash reports on for " + appId);
        }
    }
}
