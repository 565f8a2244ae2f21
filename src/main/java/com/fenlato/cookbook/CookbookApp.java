package com.fenlato.cookbook;

import android.app.Application;

import com.tencent.mmkv.MMKV;
import com.xuexiang.xutil.XUtil;

/**
 * Sets up, before the first screen, the libraries that need the application context: XUtil
 * (toasts, assets, starting screens) and MMKV (stored settings).
 */
public class CookbookApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        XUtil.init(this);
        MMKV.initialize(this);
    }
}
