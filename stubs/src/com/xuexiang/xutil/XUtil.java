/*
 * Stand-in for XUtil (com.xuexiang.xutil), which is not served here: only the members this app
 * calls.
 */
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;

public final class XUtil {
    private static Application context;

    private XUtil() {
    }

    public static void init(Application application) {
        context = application;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("Call XUtil.init(Application) in Application.onCreate first");
        }
        return context;
    }
}
