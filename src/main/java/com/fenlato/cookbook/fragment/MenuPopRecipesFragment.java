/*
 * Lists, page by page, the recipes of the popular menu held in DataLink.checkCookPopMenu, querying
 * CookPresenter with that menu's id. Refresh and load-more set page and call loadData; the
 * presenter replies through success or failed, and the handler applies the rows and dismisses the
 * loading dialog. DataLink.checkCookPopMenu must be set before this screen loads, since every
 * loadData call reads it. Tapping a recipe stores it in DataLink.checkCookRecipes and opens
 * CookRecipesDetailActivity.
 */
package com.fenlato.cookbook.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.activity.CookRecipesDetailActivity;
import com.fenlato.cookbook.adapter.SearchRecipesAdapter;
import com.fenlato.cookbook.base.BaseFragment;
import com.fenlato.cookbook.core.DataLink;
import com.fenlato.cookbook.presenter.CookPresenter;
import com.fenlato.cookbook.presenter.entity.CookRecipes;
import com.fenlato.cookbook.presenter.view.ICookView;
import com.fenlato.cookbook.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.List;

@Page(anim = CoreAnim.none)
public class MenuPopRecipesFragment extends BaseFragment implements ICookView {
    @BindView(R.id.cooklist)
    RecyclerView cooklist;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private SearchRecipesAdapter searchRecipesAdapter;
    private int page = 1;
    MiniLoadingDialog mLoadingDialog;
    CookPresenter cookPresenter;
    /**
     * Code 1 carries a list of CookRecipes from success; code 100 comes from failed. Each message
     * first dismisses the dialog that loadData showed.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mLoadingDialog.dismiss();
            switch (msg.what) {
                case 1:
                    List<CookRecipes> cookRecipes = (List<CookRecipes>) msg.obj;
                    // On page 1 the rows are replaced only when the result is non-empty, so an
                    // empty first page or refresh keeps the rows already shown.
                    if (page == 1) {
                        if (cookRecipes.size() > 0) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setVisibility(View.VISIBLE);
                            }
                            searchRecipesAdapter.refresh(cookRecipes);
                        }
                    } else {
                        // Empty later page: page steps back so the next load-more asks for the
                        // same number again, e.g. page 4 empty gives 3, and the next load-more
                        // requests 4.
                        if (cookRecipes.size() == 0) {
                            page--;
                        } else {
                            searchRecipesAdapter.loadMore(cookRecipes);
                        }
                    }
                    break;
                case 100:
                    ToastUtils.warning("未查询到该菜谱信息,等待更新!");
                    break;
            }
        }
    };

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarDarkMode(getActivity());
        loadCookRecipes();
    }

    private void loadCookRecipes() {
        // The dialog must exist before the loadData call at the end of this method, which shows
        // it.
        mLoadingDialog = WidgetUtils.getMiniLoadingDialog(getContext());
        WidgetUtils.initRecyclerView(cooklist, 0);
        cookPresenter = new CookPresenter(this);
        // After 100 ms, resets to page 1, reloads and re-enables load-more; finishRefresh does not
        // wait for the reply.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            page = 1;
            loadData(1);
            mRefreshLayout.resetNoMoreData();
            mRefreshLayout.setEnableLoadMore(true);
            refreshLayout.finishRefresh();
        }, 100));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            // Pre-increment, so page already equals the requested number when the handler reads
            // it.
            loadData(++page);
            refreshLayout.finishLoadMore(true);
        }, 100));
        searchRecipesAdapter = new SearchRecipesAdapter(getContext());
        cooklist.setAdapter(searchRecipesAdapter);
        searchRecipesAdapter.setOnItemClickListener((itemView, cookRecipes, pos) -> {
            toCookDetail(cookRecipes);
        });
        loadData(1);
    }

    private void toCookDetail(CookRecipes cookRecipes) {
        DataLink.checkCookRecipes = cookRecipes;
        ActivityUtils.startActivity(CookRecipesDetailActivity.class);
    }

    private void loadData(int nextPage) {
        mLoadingDialog.show();
        // The menu id is sent as text; getId() must be non-null, or toString throws.
        cookPresenter.queryCookPopMenuRecipes(nextPage, DataLink.checkCookPopMenu.getId().toString());
    }

    @Override
    public void success(int code, Object data) {
        Message message = new Message();
        message.obj = data;
        message.what = code;
        handler.sendMessage(message);
    }

    @Override
    public void failed(String msg) {
        // Steps back a failed load-more so the same page is asked for next time; page 1 is left as
        // is.
        if (page > 1) page--;
        Message message = new Message();
        message.obj = msg;
        message.what = 100;
        handler.sendMessage(message);
    }

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.getCenterText().setText("菜谱搜索");
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setStatusBarDarkMode(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }
}
