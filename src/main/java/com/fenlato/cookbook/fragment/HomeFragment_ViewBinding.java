/*
 * Connects HomeFragment's layout to its fields and its click handler. The constructor looks up
 * each required view in the inflated source, assigns the four bound fields on the target and gives
 * sixteen views a debouncing click listener that calls target.onViewClicked. Each clickable view
 * is also kept in a field here so that unbind can remove its listener later. unbind must follow
 * the constructor exactly once: it clears the target's fields and the listeners, and it refuses a
 * second call.
 */
package com.fenlato.cookbook.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlato.cookbook.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared.
     */
    private HomeFragment target;

    /**
     * Held only so unbind can detach the listener; it is the same view object that is assigned to
     * target.searchCookbook.
     */
    private View searchCookbookView;
    /**
     * The remaining category and navigation views are bound only for their clicks and have no
     * field on the target.
     */
    private View jiaChangCaiView;
    private View kuaiShouCaiView;
    private View xiaFanCaiView;
    private View xiaJiuCaiView;
    private View chuangYiCaiView;
    private View yunChanFuView;
    private View baoBaoView;
    private View erTongView;
    private View laoRenView;
    private View jianFeiView;
    private View zaoCanView;
    private View xiaWuChaView;
    private View yeXiaoView;
    private View topCookView;
    private View menuPopView;

    /**
     * source must contain every id used here. Looking up a missing id fails at once with the
     * quoted description in the message, so a layout that drops one of these ids breaks
     * construction.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // searchCookbook is both a field and a click target, so one lookup serves both and the
        // description names both.
        view = Utils.findRequiredView(source, R.id.searchCookbook, "field 'searchCookbook' and method 'onViewClicked'");
        // castView checks that the found view really is a LinearLayout before it is assigned.
        target.searchCookbook = Utils.castView(view, R.id.searchCookbook, "field 'searchCookbook'", LinearLayout.class);
        searchCookbookView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks on any such listener
        // until the re-enable it posts to the main thread has run. A burst of clicks therefore
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The lists and refresh layout get no listeners here; HomeFragment sets up their adapters
        // and refresh callbacks itself.
        target.cooklist1 = Utils.findRequiredViewAsType(source, R.id.cooklist1, "field 'cooklist1'", RecyclerView.class);
        target.cooklist2 = Utils.findRequiredViewAsType(source, R.id.cooklist2, "field 'cooklist2'", RecyclerView.class);

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);


        // From here on, each view is found only for its click and stored for unbind. A new button
        // needs both a block like this one and matching lines in unbind.
        view = Utils.findRequiredView(source, R.id.jiaChangCai, "method 'onViewClicked'");
        jiaChangCaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.kuaiShouCai, "method 'onViewClicked'");
        kuaiShouCaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.xiaFanCai, "method 'onViewClicked'");
        xiaFanCaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.xiaJiuCai, "method 'onViewClicked'");
        xiaJiuCaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.chuangYiCai, "method 'onViewClicked'");
        chuangYiCaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.yunChanFu, "method 'onViewClicked'");
        yunChanFuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.baoBao, "method 'onViewClicked'");
        baoBaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.erTong, "method 'onViewClicked'");
        erTongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.laoRen, "method 'onViewClicked'");
        laoRenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.jianFei, "method 'onViewClicked'");
        jianFeiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // The three meal-time views share onViewClicked, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.zaoCan, "method 'onViewClicked'");
        zaoCanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.xiaWuCha, "method 'onViewClicked'");
        xiaWuChaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.yeXiao, "method 'onViewClicked'");
        yeXiaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.topCook, "method 'onViewClicked'");
        topCookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.menuPop, "method 'onViewClicked'");
        menuPopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields drops the fragment's references to the old view tree.
        target.searchCookbook = null;
        target.cooklist1 = null;
        target.cooklist2 = null;
        target.mRefreshLayout = null;
        // Removing each listener breaks the path from the view back to target through the
        // anonymous listener, which captures it; the field is cleared only after that.
        searchCookbookView.setOnClickListener(null);
        searchCookbookView = null;
        jiaChangCaiView.setOnClickListener(null);
        jiaChangCaiView = null;
        kuaiShouCaiView.setOnClickListener(null);
        kuaiShouCaiView = null;
        xiaFanCaiView.setOnClickListener(null);
        xiaFanCaiView = null;
        xiaJiuCaiView.setOnClickListener(null);
        xiaJiuCaiView = null;
        chuangYiCaiView.setOnClickListener(null);
        chuangYiCaiView = null;
        yunChanFuView.setOnClickListener(null);
        yunChanFuView = null;
        baoBaoView.setOnClickListener(null);
        baoBaoView = null;
        erTongView.setOnClickListener(null);
        erTongView = null;
        laoRenView.setOnClickListener(null);
        laoRenView = null;
        jianFeiView.setOnClickListener(null);
        jianFeiView = null;
        zaoCanView.setOnClickListener(null);
        zaoCanView = null;
        xiaWuChaView.setOnClickListener(null);
        xiaWuChaView = null;
        yeXiaoView.setOnClickListener(null);
        yeXiaoView = null;
        topCookView.setOnClickListener(null);
        topCookView = null;
        menuPopView.setOnClickListener(null);
        menuPopView = null;
    }
}
