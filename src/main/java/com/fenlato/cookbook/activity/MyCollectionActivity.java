/*
 * Hosts the collection screen by opening MyCollectionFragment with the launching intent's extras,
 * which may be null, and answers false to isSupportSlideBack.
 */
package com.fenlato.cookbook.activity;

import android.os.Bundle;

import com.fenlato.cookbook.base.BaseActivity;
import com.fenlato.cookbook.fragment.MyCollectionFragment;

public class MyCollectionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openPage(MyCollectionFragment.class, getIntent().getExtras());
    }

    @Override
    protected boolean isSupportSlideBack() {
        return false;
    }

}
