/*
 * Stand-in for XUtil (com.xuexiang.xutil), which is not served here: only the members this app
 * calls.
 */
package com.xuexiang.xutil.common;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
