/*
 * Hosts the about screen: it opens AboutFragment with the launching intent's extras, which may be
 * null, sets a light status bar and answers false to isSupportSlideBack.
 */
package com.fenlato.cookbook.activity;

import android.os.Bundle;

import com.fenlato.cookbook.base.BaseActivity;
import com.fenlato.cookbook.fragment.AboutFragment;
import com.xuexiang.xui.utils.StatusBarUtils;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openPage(AboutFragment.class, getIntent().getExtras());
    }

    @Override
    protected void initStatusBarStyle() {
        StatusBarUtils.setStatusBarLightMode(this);
    }

    @Override
    protected boolean isSupportSlideBack() {
        return false;
    }

}
