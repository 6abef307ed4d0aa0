package com.code19.library;

/**
 * Stand-in for the com.code19 logging library (not served): init sets whether it logs and under
 * which tag.
 */
public class L {

    private static boolean isDebug;
    private static String tag = "L";

    public static void init(boolean isDebug, String tag) {
        L.isDebug = isDebug;
        L.tag = tag;
    }
}
