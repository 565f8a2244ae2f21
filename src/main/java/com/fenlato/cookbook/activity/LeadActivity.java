/*
 * Runs the launch screen: it gates start-up on privacy consent, fires a recommendation query whose
 * result is stored in DataLink for later screens, and then either shows a splash ad or goes
 * straight to MainActivity. initView runs only after consent, either at once or from the privacy
 * dialog's confirm callback. Ad error, timeout, skip, time-over and a missing or unattachable view
 * all lead to toMain, which starts MainActivity and finishes this screen unless click-eye mode is
 * on and supported. The nested listener hands the click-eye animation to the SplashClickEyeManager
 * singleton, which this class also primes with the ad and its views.
 */
package com.fenlato.cookbook.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.fenlato.cookbook.R;
import com.fenlato.cookbook.base.BaseActivity;
import com.fenlato.cookbook.core.Constant;
import com.fenlato.cookbook.core.DataLink;
import com.fenlato.cookbook.pangle.TTAdManagerHolder;
import com.fenlato.cookbook.presenter.CookPresenter;
import com.fenlato.cookbook.presenter.view.ICookView;
import com.fenlato.cookbook.util.UIUtils;
import com.fenlato.cookbook.utils.SettingUtils;
import com.fenlato.cookbook.utils.SplashClickEyeManager;
import com.fenlato.cookbook.utils.Utils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.lang.ref.SoftReference;
import java.util.List;

public class LeadActivity extends BaseActivity implements ICookView {

    /**
     * Timeout value handed to the SDK together with the splash request; if it passes first, the
     * listener's onTimeout sends the user to MainActivity.
     */
    private static final int AD_TIME_OUT = 3000;
    private FrameLayout mSplashContainer;
    /**
     * Created with this activity as its ICookView, so query results come back through success and
     * failed.
     */
    CookPresenter cookPresenter;

    private TTAdNative mTTAdNative;
    /**
     * Read by toMain and copied into each SplashClickEyeListener; when it is true and the manager
     * reports support, toMain returns without leaving this screen.
     */
    private boolean mIsSplashClickEye = false;
    private SplashClickEyeListener mSplashClickEyeListener;
    private SplashClickEyeManager mSplashClickEyeManager;
    private TTSplashAd mSplashAd;

    /**
     * Built with no Looper argument, so it runs on the thread that created the activity. Only what
     * 2 is acted on: its obj is cast to a raw List and stored in DataLink.recommendRecipesList;
     * what 100 from failed matches no case and is dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    DataLink.recommendRecipesList = (List) msg.obj;
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead);
        setStatusBarFullTransparent();
        cookPresenter = new CookPresenter(this);
        //初始化开屏广告容器
        mSplashContainer = findViewById(R.id.splash_container);
        // Consent is kept by SettingUtils, so the dialog appears only until the user agrees once;
        // until then initView, and with it the query and the ad, does not run.
        if (SettingUtils.isAgreePrivacy()) {
            initView();
        } else {
            // The confirm callback dismisses the dialog, stores the consent and then runs
            // initView, so the next launch takes the direct branch.
            Utils.showPrivacyDialog(this, (dialog, which) -> {
                dialog.dismiss();
                SettingUtils.setIsAgreePrivacy(true);
                initView();
            });
        }
    }

    private void initView() {
        DataLink.initUserID();
        // The query is started before the ad decision, so its result can arrive while the splash
        // is showing and still be stored through the handler.
        cookPresenter.queryRecommend();
        // When the ad check fails the ad SDK is never initialised and the user goes straight to
        // MainActivity.
        if (Constant.checkAdState()) {
            TTAdManagerHolder.init(this);
            //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
            loadSplashAd();
        } else {
            toMain();
        }
    }

    private void loadSplashAd() {
        // The template size is given in dp (the screen width in dp and the pixel height converted
        // by px2dip), while the image size uses the raw pixel width and height.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        int width = UIUtils.getScreenWidthInPx(this); //像素
        int height = UIUtils.getScreenHeight(this);
        float expressViewHeight = UIUtils.px2dip(this, height);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.ad_kp)
                //模板广告需要设置期望个性化模板广告的大小,单位dp
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height)
                .build();
        //请求广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // Load errors and timeouts both go to MainActivity, so a failed or slow ad does not
            // hold up start-up.
            @Override
            public void onError(int code, String message) {
                toMain();
            }

            @Override
            public void onTimeout() {
                toMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // A null ad returns early, neither showing anything nor calling toMain.
                if (ttSplashAd == null) {
                    return;
                }
                mSplashAd = ttSplashAd;
                View view = ttSplashAd.getSplashView();
                // Click-eye data is set up before the view is attached; initSplashClickEyeData
                // itself does nothing when the view is null.
                initSplashClickEyeData(mSplashAd, view);
                // The view is attached only if it exists, the container was found and the activity
                // is not finishing; removeAllViews first, so only one ad view is ever in the
                // container. In the else case the interaction listener below is still set.
                if (view != null && mSplashContainer != null && !LeadActivity.this.isFinishing()) {
                    mSplashContainer.setVisibility(View.VISIBLE);
                    //把SDK返回的开屏View 添加到容器中
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                } else {
                    toMain();
                }
                //设置SplashView的交互监听器
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        toMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        toMain();
                    }
                });
                // 4: 下载类广告
                if (ttSplashAd.getInteractionType() == 4) {
                    ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                        // Flips to true on the first onDownloadActive callback and stays true; the
                        // other download callbacks leave it alone.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                                     String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }


    /**
     * Returning true consumes Back and Home key events here; every other key code falls through to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //禁止返回和HOME键
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 跳转到主页面并关闭开屏页；点睛广告支持时由点睛回调负责关闭
     */
    public void toMain() {
        // Cases: click-eye off starts MainActivity and finishes; click-eye on and supported
        // returns, leaving the close to SplashClickEyeListener; click-eye on but unsupported
        // clears the manager's static splash data first, then starts MainActivity and finishes.
        boolean isSupportSplashClickEye = SplashClickEyeManager.getInstance().isSupportSplashClickEye();
        if(mIsSplashClickEye){
            if(isSupportSplashClickEye){
                return;
            }else {
                SplashClickEyeManager.getInstance().clearSplashStaticData();
            }
        }
        ActivityUtils.startActivity(MainActivity.class);
        finish();
    }

    /**
     * Does nothing if the ad or its view is null. The listener receives the current
     * mIsSplashClickEye value by copy, so later changes to the field do not reach it; the manager
     * then gets the ad, its view and the window's decor view.
     */
    private void initSplashClickEyeData(TTSplashAd ad, View view) {
        if (ad == null || view == null) {
            return;
        }
        mSplashClickEyeListener = new SplashClickEyeListener(this, ad,
                mSplashContainer, mIsSplashClickEye);
        //设置开屏可点击响应
        ad.setSplashClickEyeListener(mSplashClickEyeListener);
        mSplashClickEyeManager = SplashClickEyeManager.getInstance();

        mSplashClickEyeManager.setSplashInfo(ad, view, getWindow().getDecorView());
    }


    /**
     * Passes presenter results to the handler with the code as what and the payload as obj, so
     * code 2 stores the recommend list; failed sends the error text under what 100.
     */
    @Override
    public void success(int code, Object object) {
        Message message = new Message();
        message.obj = object;
        message.what = code;
        handler.sendMessage(message);
    }

    @Override
    public void failed(String errorMsg) {
        Message message = new Message();
        message.obj = errorMsg;
        message.what = 100;
        handler.sendMessage(message);
    }

    /**
     * 开屏点睛广告监听，动画与数据交由 SplashClickEyeManager 处理
     */
    public static class SplashClickEyeListener implements ISplashClickEyeListener {
        /**
         * Copied from the activity at construction; both animation callbacks act on the activity
         * only when it is true.
         */
        private boolean mIsFromSplashClickEye = false;
        /**
         * Held through a SoftReference rather than strongly; each use checks get() for null before
         * touching the activity.
         */
        private SoftReference<Activity> mActivity;
        private TTSplashAd mSplashAd;
        private View mSplashContainer;

        public SplashClickEyeListener(Activity act, TTSplashAd ad, View splashContainer, boolean isSplashClickEye) {
            mActivity = new SoftReference<>(act);
            mSplashAd = ad;
            mSplashContainer = splashContainer;
            mIsFromSplashClickEye = isSplashClickEye;
        }

        @Override
        public void onSplashClickEyeAnimationStart() {
            // Only starts the animation when the listener was built with click-eye on; otherwise
            // the SDK's start signal is ignored.
            if (mIsFromSplashClickEye) {
                startSplashAnimationStart();
            }
        }

        @Override
        public void onSplashClickEyeAnimationFinish() {
            // Closes the activity only when click-eye is on and the manager reports support, the
            // one case where toMain left it open; the manager's static splash data is cleared in
            // every case.
            SplashClickEyeManager clickEyeManager = SplashClickEyeManager.getInstance();
            boolean isSupportSplashClickEye = clickEyeManager.isSupportSplashClickEye();
            if (mIsFromSplashClickEye) {
                if (isSupportSplashClickEye) {
                    // 如果支持可点睛，关闭开屏页
                    finishActivity();
                }
            }
            //清除数据
            clickEyeManager.clearSplashStaticData();

        }

        @Override
        public boolean isSupportSplashClickEye(boolean isSupport) {
            SplashClickEyeManager.getInstance().setSupportSplashClickEye(isSupport);
            return false;
        }

        private void finishActivity() {
            if (mActivity.get() == null) {
                return;
            }
            mActivity.get().finish();
        }

        /**
         * Returns early if the activity, the ad or the container is gone; otherwise animates the
         * splash container against the activity's content view, passed as both view arguments, and
         * tells the ad when the animation ends.
         */
        private void startSplashAnimationStart() {
            if (mActivity.get() == null) {
                return;
            }
            if (mSplashAd == null) return;
            if (mSplashContainer == null) return;
            SplashClickEyeManager clickEyeManager = SplashClickEyeManager.getInstance();
            final ViewGroup content = mActivity.get().findViewById(android.R.id.content);
            clickEyeManager.startSplashClickEyeAnimation(mSplashContainer, content, content,
                    new SplashClickEyeManager.AnimationCallBack() {
                        @Override
                        public void animationStart(int animationTime) {
                        }

                        @Override
                        public void animationEnd() {
                            if (mSplashAd != null) {
                                mSplashAd.splashClickEyeAnimationFinish();
                            }
                        }
                    });
        }

    }
}
