/*
 * Keeps one process-wide instance that holds three things between screens: a splash ad, its view,
 * and a soft reference to a decor view. It also holds a flag for whether the shrink effect is
 * supported. Callers store the pieces with setSplashInfo and release them with
 * clearSplashStaticData. The animation method works on the views passed to it: it reparents the
 * splash view into a container and scales it toward the bottom-right corner, reporting start and
 * end through the callback.
 */
package com.fenlato.cookbook.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.lang.ref.SoftReference;

/**
 * Holds the splash ad while it shrinks into a small "click eye" window over the next screen, and
 * runs that animation.
 */
public class SplashClickEyeManager {
    private static final int ANIMATION_TIME = 300;
    private static final float EYE_SCALE = 0.3f;

    private static SplashClickEyeManager instance;

    private TTSplashAd splashAd;
    private View splashView;
    /**
     * A soft reference lets the garbage collector reclaim this view under memory pressure instead
     * of keeping a whole window alive.
     */
    private SoftReference<View> decorView;
    private boolean supportSplashClickEye;

    public interface AnimationCallBack {
        void animationStart(int animationTime);

        void animationEnd();
    }

    public static synchronized SplashClickEyeManager getInstance() {
        if (instance == null) {
            instance = new SplashClickEyeManager();
        }
        return instance;
    }

    public void setSplashInfo(TTSplashAd ad, View splashView, View decorView) {
        this.splashAd = ad;
        this.splashView = splashView;
        this.decorView = new SoftReference<>(decorView);
    }

    public boolean isSupportSplashClickEye() {
        return supportSplashClickEye;
    }

    public void setSupportSplashClickEye(boolean support) {
        supportSplashClickEye = support;
    }

    public void clearSplashStaticData() {
        splashAd = null;
        splashView = null;
        decorView = null;
    }

    /**
     * Moves the splash view into the container and shrinks it to the bottom-right corner.
     */
    public void startSplashClickEyeAnimation(View splash, ViewGroup decorView, ViewGroup splashViewContainer,
                                             AnimationCallBack callBack) {
        if (splash == null || splashViewContainer == null) {
            return;
        }
        // A view can have only one parent, and addView throws for a child that still has one, so
        // it is detached first.
        if (splash.getParent() instanceof ViewGroup) {
            ((ViewGroup) splash.getParent()).removeView(splash);
        }
        // The view starts at the full decor size so the shrink begins from full screen. decorView
        // is dereferenced without a null check, so callers must pass one.
        splashViewContainer.addView(splash, new FrameLayout.LayoutParams(decorView.getWidth(), decorView.getHeight()));
        // The pivot is the decor's bottom-right corner, so scaling to 0.3 keeps that corner fixed.
        // On a 1080x1920 decor, the view ends as a 324x576 box in the bottom right.
        splash.setPivotX(decorView.getWidth());
        splash.setPivotY(decorView.getHeight());
        if (callBack != null) {
            // The callback gets the 300 ms duration before scaling begins. The end callback runs
            // from withEndAction once the scale-down completes.
            callBack.animationStart(ANIMATION_TIME);
        }
        splash.animate().scaleX(EYE_SCALE).scaleY(EYE_SCALE).setDuration(ANIMATION_TIME)
                .withEndAction(() -> {
                    if (callBack != null) {
                        callBack.animationEnd();
                    }
                }).start();
    }
}
