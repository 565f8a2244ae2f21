/*
 * Loads one interstitial express ad for the given activity and shows it as soon as it arrives.
 * Errors are only logged, so the caller's screen is never blocked. The SDK is initialised before
 * every load.
 */
package com.fenlato.cookbook.pangle;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fenlato.cookbook.core.Constant;
import com.fenlato.cookbook.util.UIUtils;

import java.util.List;

/**
 * The interstitial ad of the older main screen. It shows when one is loaded; without one the
 * screen stays as it is.
 */
public class PangleInteractionAd {
    private static final String TAG = "PangleInteractionAd";

    public void loadAd(Activity activity) {
        // The SDK is initialised first, because createAdNative below depends on it being ready.
        TTAdManagerHolder.init(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.ad_interaction)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity) * 0.8f, 0)
                .build();
        TTAdManagerHolder.get().createAdNative(activity).loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "no interstitial ad: " + code + " " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is shown. It is not shown if the list is empty or the activity
                // is already finishing.
                if (ads != null && !ads.isEmpty() && !activity.isFinishing()) {
                    ads.get(0).showInteractionExpressAd(activity);
                }
            }
        });
    }
}
