/*
 * Loads one native express ad sized to the full screen width and puts its view in the given
 * container. On error the container is cleared, so nothing stale remains.
 */
package com.fenlato.cookbook.pangle;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fenlato.cookbook.core.Constant;
import com.fenlato.cookbook.util.UIUtils;

import java.util.List;

/**
 * A native ad shown in the given container; without one the container stays empty.
 */
public class PangleNativeAd {
    private static final String TAG = "PangleNativeAd";

    public void loadAd(FrameLayout container, Activity activity) {
        TTAdManagerHolder.init(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.ad_native)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity), 0)
                .build();
        // The container and activity are captured by the listener, which runs whenever the load
        // finishes.
        TTAdManagerHolder.get().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "no native ad: " + code + " " + message);
                // Clearing on error removes any earlier ad view, leaving the container empty.
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && !ads.isEmpty()) {
                    // Old views are removed first so the container holds exactly one ad view, from
                    // the first ad returned.
                    container.removeAllViews();
                    container.addView(ads.get(0).getExpressAdView());
                }
            }
        });
    }
}
