/*
 * Hosts the top recipes screen by opening TopCookRecipesFragment with the launching intent's
 * extras, which may be null, and answers false to isSupportSlideBack.
 */
package com.fenlato.cookbook.activity;

import android.os.Bundle;

import com.fenlato.cookbook.base.BaseActivity;
import com.fenlato.cookbook.fragment.TopCookRecipesFragment;

public class TopCookRecipesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openPage(TopCookRecipesFragment.class, getIntent().getExtras());
    }

    @Override
    protected boolean isSupportSlideBack() {
        return false;
    }

}
