/*
 * Runs the launch flow: after a short delay it checks whether the terms were accepted, shows
 * PrivacyDialog if not, and then asks AdConfigManager whether ads are enabled. With ads off, or
 * when ad setup reports failure, it opens MainActivity and finishes. With ads on, it sets up the
 * ad holder and, on its dismissed callback, loads a full-screen splash ad into the fl_content
 * container. Load failure, render failure and the ad's close event each open MainActivity and
 * finish this screen. The accepted flag is stored in SharedPreferences, so the dialog appears only
 * until the user agrees once.
 */
package com.fenlato.cookbook.ui.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.fenlato.cookbook.MainActivity;
import com.fenlato.cookbook.R;
import com.fenlato.cookbook.pangle.TTAdManagerHolder;
import com.fenlato.cookbook.util.AdConfigManager;
import com.fenlato.cookbook.util.UIUtils;

import java.lang.ref.WeakReference;

public class SplashActivity extends AppCompatActivity {

    /**
     * Preferences file and key for whether the terms were accepted; the key is missing until the
     * first agreement.
     */
    private static final String PREFS_NAME = "AppPrefs";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";

    private TTAdNative mTTAdNative;

    FrameLayout mSplashContainer;

    private boolean isAdShowing = false;

    /**
     * Set when the ad finishes loading and used once it has rendered, to attach the close
     * listener.
     */
    private CSJSplashAd mSplashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //布局不受系统窗口限制
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        setContentView(R.layout.activity_splash);

        mSplashContainer = findViewById(R.id.fl_content);

        // Deferred by 500 ms on the main looper; the posted runnable holds this activity until it
        // runs, even if the screen has finished.
        new Handler(Looper.getMainLooper()).postDelayed(this::checkPrivacy, 500);
    }

    private void checkPrivacy() {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to false, so a fresh install or cleared app data shows the dialog.
        boolean isAgreed = prefs.getBoolean(KEY_PRIVACY_AGREED, false);

        if (isAgreed) {
            checkAdConfig();
        } else {
            showPrivacyDialog();
        }
    }

    private void checkAdConfig() {
        // AdConfigManager calls this once per fetch, with either the fresh answer or the cached
        // one.
        AdConfigManager.fetchAdConfig(this, showAd -> {
            if (showAd) {
                // Initialize TT Ad SDK
                TTAdManagerHolder.init(this);
                // Only onAdDismissed leads to the splash ad; onAdFailed skips straight to
                // MainActivity.
                TTAdManagerHolder.start(this, new ADCallBack() {
                    @Override
                    public void onAdDismissed() {
                        loadSplashAd();
                    }

                    @Override
                    public void onAdFailed() {
                        startMainActivity();
                    }
                });
            } else {
                startMainActivity();
            }
        });
    }

    private void showPrivacyDialog() {
        PrivacyDialog dialog = new PrivacyDialog();
        dialog.setListener(new PrivacyDialog.OnPrivacyActionListener() {
            @Override
            public void onAgree() {
                SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                // apply() writes to disk in the background but updates the in-memory value at
                // once, so a later read in this process sees true.
                prefs.edit().putBoolean(KEY_PRIVACY_AGREED, true).apply();
                checkAdConfig();
            }

            @Override
            public void onReject() {
                // Rejecting closes the splash screen without opening MainActivity.
                finish();

            }
        });
        dialog.setCancelable(false);
        // The check runs 500 ms after onCreate, maybe after the screen was left and its state
        // saved. The dialog is then added without that state and shows when the screen returns.
        getSupportFragmentManager().beginTransaction().add(dialog, "PrivacyDialog").commitAllowingStateLoss();
    }

    /**
     * Shared exit for the no-ad and failed-setup paths; finishing drops the splash from the back
     * stack, so Back from MainActivity does not return here.
     */
    final void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    final void loadSplashAd() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);


        //穿山甲sdk广告高清适配配置
        // The express size is in dp and the image size in px, both for the full screen. For
        // example, 1080 px wide at density 3.0 gives 360 dp.
        final float dpWidth = UIUtils.getScreenWidthDp(this);
        // Full-screen size in pixels; at density 3.0 a height of 2340 px gives about 780 dp for
        // the express height.
        int widthPx = UIUtils.getScreenWidthInPx(this);
        int heightPx = UIUtils.getScreenHeight(this);
        final float dpHeight = UIUtils.px2dip(this, heightPx);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("887996218")  //广告ID配置
                .setExpressViewAcceptedSize(dpWidth, dpHeight)
                .setImageAcceptedSize(widthPx, heightPx) //穿山甲sdk高清适配配置
                .build();
        if (mTTAdNative == null) return;
        // Built before the load so the render callback can attach it; it keeps only a weak
        // reference to this activity.
        CSJSplashAd.SplashAdListener listener = new SplashAdListener(this);

        // The last argument, 3000, is the load timeout in milliseconds.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
                // A null ad is ignored, and mSplashAd keeps its previous value.
                if (splashAd == null) {
                    return;
                }
                mSplashAd = splashAd;
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                goToMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                //获取SplashView
                mSplashAd.setSplashAdListener(listener);
                // The view is detached from any parent before it is added, because addView throws
                // IllegalStateException for a child that already has a parent.
                View view = splashAd.getSplashView();
                UIUtils.removeFromParent(view);
                //把SplashView 添加到容器中
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(view);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError csjAdError) {
                goToMainActivity();
            }
        }, 3000);


    }

    /**
     * Unlike startMainActivity, this also empties the container, so the ad view is removed before
     * the screen finishes.
     */
    private void goToMainActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * Two outcomes passed to TTAdManagerHolder.start and to AdSplash; in this activity
     * onAdDismissed leads to loading the splash ad and onAdFailed to MainActivity.
     */
    public interface ADCallBack {
        void onAdDismissed();

        void onAdFailed();
    }

    /**
     * Static, so it holds no implicit reference to the enclosing activity; the weak reference is
     * its only link to one.
     */
    public static class SplashAdListener implements CSJSplashAd.SplashAdListener {
        public WeakReference<Activity> mContextRef;

        public SplashAdListener(Activity context) {
            mContextRef = new WeakReference<>(context);
        }

        @Override
        public void onSplashAdShow(CSJSplashAd ad) {
        }

        @Override
        public void onSplashAdClick(CSJSplashAd ad) {
        }

        @Override
        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
            goToMainActivity();
        }

        private void goToMainActivity() {
            // The null check covers an activity that was garbage-collected before the close event
            // arrived.
            if (mContextRef.get() == null) return;
            Intent intent = new Intent(mContextRef.get(), MainActivity.class);
            mContextRef.get().startActivity(intent);
            mContextRef.get().finish();
        }
    }
}
