/*
 * Profile tab with no title bar. It makes the status bar translucent in light mode and sends taps
 * on six rows through onViewClicked to the collection, about or feedback screens, or to web pages
 * opened by Utils.goWeb. Light mode is set again whenever the tab becomes visible, and both
 * onResume and that visibility change call loadAd.
 */
package com.fenlato.cookbook.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.activity.AboutActivity;
import com.fenlato.cookbook.activity.FeedbackActivity;
import com.fenlato.cookbook.activity.MyCollectionActivity;
import com.fenlato.cookbook.base.BaseFragment;
import com.fenlato.cookbook.core.Constant;
import com.fenlato.cookbook.pangle.PangleNativeAd;
import com.fenlato.cookbook.utils.Utils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.List;

/**
 * 我的
 */
@Page(anim = CoreAnim.none)
public class MineFragment extends BaseFragment {

    PangleNativeAd pangleNativeAd;

    @BindView(R.id.adView)
    LinearLayout adView;
    @BindView(R.id.ad_container)
    FrameLayout adContainer;


    @Override
    protected void initViews() {
        StatusBarUtils.translucent(getActivity());
        StatusBarUtils.setStatusBarLightMode(getActivity());
    }

    /**
     * The ids here must match those bound in MineFragment_ViewBinding; a view whose id has no case
     * in the switch does nothing.
     */
    @OnClick({R.id.myCollection, R.id.about, R.id.agreement, R.id.privacy,R.id.feedback,R.id.beianhao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.myCollection:
                ActivityUtils.startActivity(MyCollectionActivity.class);
                break;
            case R.id.about:
                ActivityUtils.startActivity(AboutActivity.class);
                break;
            case R.id.agreement:
                // Agreement and privacy pages come from Constant URLs; the last case passes its
                // address inline.
                Utils.goWeb(getContext(), Constant.user_agreement_url);
                break;
            case R.id.privacy:
                Utils.goWeb(getContext(), Constant.privacy_policy_url);
                break;
            case R.id.feedback:
                ActivityUtils.startActivity(FeedbackActivity.class);
                break;
            case R.id.beianhao:
                Utils.goWeb(getContext(), "http://beian.miit.gov.cn");
                break;
        }
    }

    /**
     * Asks the package manager for activities that can open a market details intent; true when at
     * least one default-category activity matches.
     */
    public static boolean hasAnyMarketInstalled(Context context) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id=android.browser"));
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() != 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected TitleBar initTitle() {
        // Returns null in place of the base class's title bar.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAd();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Rereads the hint just set, so this branch runs only when the tab is becoming visible.
        if (getUserVisibleHint()) {
            StatusBarUtils.setStatusBarLightMode(getActivity());
            loadAd();
        }
    }

    private void loadAd() {
    }
}
