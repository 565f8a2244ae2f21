/*
 * Stand-in for XUtil (com.xuexiang.xutil), which is not served here: only the members this app
 * calls.
 */
package com.xuexiang.xutil.app;

import android.app.Activity;
import android.content.Intent;

import com.xuexiang.xutil.XUtil;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** Starts the activity from the application context, so it opens in a new task. */
    public static void startActivity(Class<? extends Activity> cls) {
        Intent intent = new Intent(XUtil.getContext(), cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        XUtil.getContext().startActivity(intent);
    }
}
