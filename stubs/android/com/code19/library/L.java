package com.code19.library;

/**
 * Stand-in for the com.code19 logging library (not served).
 */
public class L {

    public static void init(boolean isDebug, String tag) {
    }
}
