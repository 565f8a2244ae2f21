/*
 * Hosts the meal recommendation screen by opening HaveMealsRecommendFragment with the launching
 * intent's extras, which may be null, and answers false to isSupportSlideBack.
 */
package com.fenlato.cookbook.activity;

import android.os.Bundle;

import com.fenlato.cookbook.base.BaseActivity;
import com.fenlato.cookbook.fragment.HaveMealsRecommendFragment;

public class HaveMealsRecommendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openPage(HaveMealsRecommendFragment.class, getIntent().getExtras());
    }

    @Override
    protected boolean isSupportSlideBack() {
        return false;
    }

}
