/*
 * Loads a splash ad with its own slot settings and reports the end of the ad through a
 * SplashActivity.ADCallBack. loadSplashAd stores the container and callback, builds both
 * listeners, then starts a load with a 3500 ms timeout. When the ad renders, its view is moved
 * into the container and shown. Load failure, render failure and the close event all call
 * onAdDismissed, so the caller gets the same signal whether the ad ran or was skipped.
 */
package com.fenlato.cookbook.util;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fenlato.cookbook.ui.splash.SplashActivity;

/**
 * 将splash广告单独封装到此类
 */

public class AdSplash {

    /**
     * Both listeners are rebuilt on each loadSplashAd call and read the container and callback
     * from fields, so a second load replaces the targets of the first.
     */
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;
    private FrameLayout mSplashContainer;

    private SplashActivity.ADCallBack callBack;


    /**
     * Only the code ID is set, unlike SplashActivity, which also passes screen sizes.
     */
    private AdSlot buildSplashAdslot() {
        return new AdSlot.Builder()
                .setCodeId("888392495")
                .build();
    }

    public void loadSplashAd(Activity act, FrameLayout splashContainer, SplashActivity.ADCallBack callBack) {
        this.mSplashContainer = splashContainer;
        this.callBack = callBack;
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(act);//这里需要传递上下文

        // Must run before the load call below, which passes mCSJSplashAdListener; on the first
        // call that field would otherwise still be null.
        initListeners();

        //加载开屏广告
        adNative.loadSplashAd(buildSplashAdslot(), mCSJSplashAdListener, 3500);

    }

    private void initListeners() {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // The interaction listener is attached before the view is added, so the close
                // event reaches callBack.
                csjSplashAd.setSplashAdListener(mCSJSplashInteractionListener);
                View view = csjSplashAd.getSplashView();
                UIUtils.removeFromParent(view);
                mSplashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                mSplashContainer.addView(view);
                csjSplashAd.showSplashView(mSplashContainer);

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                //渲染失败，跳过广告
                callBack.onAdDismissed();

            }

            // Nothing happens on load; the view is taken only in onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                callBack.onAdDismissed();

            }

        };

        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                // Showing is not the end of the ad; onSplashAdClose reports that.
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {

            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                // 广告关闭，跳过广告
                callBack.onAdDismissed();

            }
        };
    }

}
