/*
 * Hosts the main tabbed screen: a JPTabBar bound to a MainViewPager that holds three fragments,
 * home, all classification and mine, in that order. The three annotated arrays give the bar's
 * titles, normal icons and selected icons in the same order as the fragments. If the ad check
 * passes, an interaction ad is loaded once on creation. Tab callbacks do nothing and never block a
 * switch.
 */
package com.fenlato.cookbook.activity;

import android.os.Bundle;
import android.util.SparseArray;

import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.fenlato.cookbook.R;
import com.fenlato.cookbook.base.BaseActivity;
import com.fenlato.cookbook.base.BaseFragment;
import com.fenlato.cookbook.core.Constant;
import com.fenlato.cookbook.fragment.AllClassificationFragment;
import com.fenlato.cookbook.fragment.HomeFragment;
import com.fenlato.cookbook.fragment.MineFragment;
import com.fenlato.cookbook.pangle.PangleInteractionAd;
import com.fenlato.cookbook.view.MainViewPager;
import com.xuexiang.xui.adapter.FragmentAdapter;

public class MainActivity extends BaseActivity implements OnTabSelectListener {

    /**
     * Index i of this array and both icon arrays must match index i of the fragments array, or
     * tabs show the wrong page's title and icons.
     */
    @Titles
    private static final int[] mTitles = {R.string.tab1, R.string.tab2, R.string.tab4};

    @NorIcons
    private static final int[] mNormalIcons = {R.mipmap.nav_01_nor, R.mipmap.nav_02_nor, R.mipmap.nav_04_nor};

    @SeleIcons
    private static final int[] mSeleIcons = {R.mipmap.nav_01_pre, R.mipmap.nav_02_pre, R.mipmap.nav_04_pre};

    private MainViewPager mViewPager;
    private JPTabBar mTabbar;
    private SparseArray<BaseFragment> mFragments = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFullTransparent();
        setContentView(R.layout.activity_main);
        initTabbar();
        // The ad loads only when Constant.checkAdState passes; a fresh PangleInteractionAd is
        // created on each onCreate.
        if (Constant.checkAdState()) {
            PangleInteractionAd pangleInteractionAd = new PangleInteractionAd();
            pangleInteractionAd.loadAd(this);
        }
    }

    protected void initTabbar() {
        mTabbar = findViewById(R.id.main_tabbar);
        mTabbar.setGradientEnable(true);
        mTabbar.setPageAnimateEnable(true);
        mViewPager = findViewById(R.id.view_pager);
        // Order sets the pages: index 0 home, 1 all classification, 2 mine, matching the annotated
        // arrays.
        BaseFragment[] fragments = {
                new HomeFragment(),
                new AllClassificationFragment(),
                new MineFragment(),
        };
        FragmentAdapter adapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // A limit of 3 is at least the page count, so all three fragments stay created when
        // switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        // Bound after the adapter is set, so the bar is linked to a pager that already has its
        // pages.
        mTabbar.setContainer(mViewPager);
        mTabbar.setTabListener(this);

    }

    @Override
    public void onTabSelect(int index) {
    }

    @Override
    public boolean onInterruptSelect(int index) {
        return false;
    }

}
