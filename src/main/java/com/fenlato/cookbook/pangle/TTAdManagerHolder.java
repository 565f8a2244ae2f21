package com.fenlato.cookbook.pangle;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fenlato.cookbook.ui.splash.SplashActivity;

/**
 * Initialises and starts the ad SDK once, for both splash screens.
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        TTAdSdk.init(context);
    }

    /**
     * A started SDK goes on to the splash ad (onAdDismissed); a failed start skips it (onAdFailed).
     */
    public static void start(Context context, SplashActivity.ADCallBack callBack) {
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                callBack.onAdDismissed();
            }

            @Override
            public void fail(int code, String message) {
                callBack.onAdFailed();
            }
        });
    }
}
