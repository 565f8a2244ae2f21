package com.fenlato.cookbook.utils;

import android.widget.Toast;

import com.xuexiang.xutil.XUtil;

/**
 * Short toasts for an outcome: success, a warning, or an error.
 */
public class ToastUtils {

    public static void success(String message) {
        show("✓ " + message);
    }

    public static void warning(String message) {
        show("! " + message);
    }

    public static void error(String message) {
        show("✗ " + message);
    }

    private static void show(String text) {
        Toast.makeText(XUtil.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
