/*
 * Shows the about page: a titled bar in the primary color, the app's version name read through
 * EquipmentUtil, and a native ad loaded into the ad container when Constant's ad check allows it.
 */
package com.fenlato.cookbook.fragment;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.base.BaseFragment;
import com.fenlato.cookbook.core.Constant;
import com.fenlato.cookbook.pangle.PangleNativeAd;
import com.fenlato.cookbook.utils.EquipmentUtil;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

@Page(anim = CoreAnim.none)
public class AboutFragment extends BaseFragment {

    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.ad_container)
    FrameLayout adView;
    PangleNativeAd pangleNativeAd;

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        // Gives the bar its centered title and the primary color, the same setup the
        // classification and search pages use.
        titleBar.getCenterText().setText("关于我们");
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }

    @Override
    protected void initViews() {
        version.setText(EquipmentUtil.getVersionName(getContext()));
        // The ad object is created only when ads are enabled, so pangleNativeAd stays null
        // otherwise, and any later use of it must allow for that.
        if (Constant.checkAdState()) {
            pangleNativeAd = new PangleNativeAd();
            pangleNativeAd.loadAd(adView, getActivity());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

}
