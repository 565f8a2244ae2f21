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
    private HomeFragment target;

    /**
     * Each field keeps one view that got a click listener, so unbind() can detach it later.
     */
    private View view7f0900c6;
    private View view7f09013d;
    private View view7f090131;
    private View view7f090140;
    private View view7f09004f;
    private View view7f090096;
    private View view7f090093;
    private View view7f090154;
    private View view7f090134;
    private View view7f09003b;
    private View view7f0900ce;
    private View view7f0900ad;
    private View view7f0900f6;
    private View view7f0900d7;
    private View view7f090073;
    private View view7f0900a2;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, and the description string is
        // used in that error. searchCookbook is both a bound field and a click target, so it is
        // looked up once for both.
        view = Utils.findRequiredView(source, R.id.searchCookbook, "field 'searchCookbook' and method 'onViewClicked'");
        target.searchCookbook = Utils.castView(view, R.id.searchCookbook, "field 'searchCookbook'", LinearLayout.class);
        view7f0900c6 = view;
        // DebouncingOnClickListener drops further clicks until the main thread has run once more.
        // A quick double tap therefore starts only one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are only assigned to the fragment, so no field is kept for
        // them here.
        target.cooklist1 = Utils.findRequiredViewAsType(source, R.id.cooklist1, "field 'cooklist1'", RecyclerView.class);
        target.cooklist2 = Utils.findRequiredViewAsType(source, R.id.cooklist2, "field 'cooklist2'", RecyclerView.class);

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);


        // The remaining buttons are click targets only: the fragment gets no field for them, and
        // every click goes to the one onViewClicked switch.
        view = Utils.findRequiredView(source, R.id.jiaChangCai, "method 'onViewClicked'");
        view7f09013d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.kuaiShouCai, "method 'onViewClicked'");
        view7f090131 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.xiaFanCai, "method 'onViewClicked'");
        view7f090140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.xiaJiuCai, "method 'onViewClicked'");
        view7f09004f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.chuangYiCai, "method 'onViewClicked'");
        view7f090096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.yunChanFu, "method 'onViewClicked'");
        view7f090093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.baoBao, "method 'onViewClicked'");
        view7f090154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.erTong, "method 'onViewClicked'");
        view7f090134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.laoRen, "method 'onViewClicked'");
        view7f09003b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.jianFei, "method 'onViewClicked'");
        view7f0900ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.zaoCan, "method 'onViewClicked'");
        view7f0900ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.xiaWuCha, "method 'onViewClicked'");
        view7f0900f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.yeXiao, "method 'onViewClicked'");
        view7f0900d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.topCook, "method 'onViewClicked'");
        view7f090073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.menuPop, "method 'onViewClicked'");
        view7f0900a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind() call fails here, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before its fields, so the method can only ever run once.
        this.target = null;

        // Nulling the fragment's view fields stops it from holding views after its view is
        // destroyed.
        target.searchCookbook = null;
        target.cooklist1 = null;
        target.cooklist2 = null;
        target.mRefreshLayout = null;
        // Removing each listener drops the anonymous class that references the fragment, so the
        // views no longer keep the fragment reachable.
        view7f0900c6.setOnClickListener(null);
        view7f0900c6 = null;
        view7f09013d.setOnClickListener(null);
        view7f09013d = null;
        view7f090131.setOnClickListener(null);
        view7f090131 = null;
        view7f090140.setOnClickListener(null);
        view7f090140 = null;
        view7f09004f.setOnClickListener(null);
        view7f09004f = null;
        view7f090096.setOnClickListener(null);
        view7f090096 = null;
        view7f090093.setOnClickListener(null);
        view7f090093 = null;
        view7f090154.setOnClickListener(null);
        view7f090154 = null;
        view7f090134.setOnClickListener(null);
        view7f090134 = null;
        view7f09003b.setOnClickListener(null);
        view7f09003b = null;
        view7f0900ce.setOnClickListener(null);
        view7f0900ce = null;
        view7f0900ad.setOnClickListener(null);
        view7f0900ad = null;
        view7f0900f6.setOnClickListener(null);
        view7f0900f6 = null;
        view7f0900d7.setOnClickListener(null);
        view7f0900d7 = null;
        view7f090073.setOnClickListener(null);
        view7f090073 = null;
        view7f0900a2.setOnClickListener(null);
        view7f0900a2 = null;
    }
}
