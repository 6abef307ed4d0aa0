package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for the crash report service (its SDK needs native libraries and its own servers):
 * nothing is uploaded.
 */
public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
