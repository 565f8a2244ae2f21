/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served here. It keeps
 * the members this app calls and never has an ad to show: every load ends in its failure callback.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;


/**
 * The SDK's entry point. init must come before start, as in the real SDK. Every request is
 * answered on the main thread, as the real SDK does, with its "no ad" error.
 */
public final class TTAdSdk {
    /** The real SDK's code for a request that found no ad to fill it. */
    public static final int NO_AD = 20001;

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    private static Context appContext;

    private TTAdSdk() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isInitSuccess() {
        return appContext != null;
    }

    public static void start(Callback callback) {
        post(() -> {
            if (isInitSuccess()) {
                callback.success();
            } else {
                callback.fail(4000, "TTAdSdk.init was not called");
            }
        });
    }

    public static TTAdManager getAdManager() {
        return context -> new NoFillAdNative();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static class NoFillAdNative implements TTAdNative {
        @Override
        public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
            post(() -> listener.onSplashLoadFail(new CSJAdError(NO_AD, "no ad for " + slot.getCodeId())));
        }

        @Override
        public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
            post(() -> listener.onError(NO_AD, "no ad for " + slot.getCodeId()));
        }

        @Override
        public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            post(() -> listener.onError(NO_AD, "no ad for " + slot.getCodeId()));
        }

        @Override
        public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            post(() -> listener.onError(NO_AD, "no ad for " + slot.getCodeId()));
        }
    }
}
