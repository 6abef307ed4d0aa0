/*
 * Declares one permission-name string constant inside a nested permission class.
 */
package com.alrilia.ylx;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.gaoren.zhijie.permission.JPUSH_MESSAGE";
    }
}
