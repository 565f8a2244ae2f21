/*
 * Shows a paged ranking list of recipes and opens a recipe's detail screen when a row is tapped.
 * initViews builds the dialog, presenter, refresh listeners and adapter, then requests page 1.
 * Pull-to-refresh restarts at page 1 and load-more asks for the next page, both through loadData
 * and CookPresenter.queryCookTop. Results return through success or failed as Messages to a
 * Handler, which dismisses the dialog, numbers each recipe by overall rank, and replaces or
 * appends rows. The page field is shared by the listeners, failed and the handler, and steps back
 * when a later page fails or is empty.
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
public class TopCookRecipesFragment extends BaseFragment implements ICookView {


    @BindView(R.id.cooklist)
    RecyclerView cooklist;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private SearchRecipesAdapter searchRecipesAdapter;

    /**
     * Page last requested, starting at 1; it is also the base for the rank numbers set in
     * handleMessage.
     */
    private int page = 1;

    CookPresenter cookPresenter;

    MiniLoadingDialog mLoadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_top_recipes;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarDarkMode(getActivity());
        mLoadingDialog = WidgetUtils.getMiniLoadingDialog(getContext());
        WidgetUtils.initRecyclerView(cooklist, 0);
        cookPresenter = new CookPresenter(this);
        // Unlike in the search screen, refresh and load-more here query without needing any input
        // first.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> {
                page = 1;
                loadData(1);
                // Refresh clears the no-more-data state and re-enables load-more before ending the
                // animation.
                mRefreshLayout.resetNoMoreData();
                mRefreshLayout.setEnableLoadMore(true);
                refreshLayout.finishRefresh();
            }, 100);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> {

                // Advanced before the request, then stepped back by failed or by an empty
                // response.
                page++;
                loadData(page);
                refreshLayout.finishLoadMore(true);

            }, 100);
        });
        searchRecipesAdapter = new SearchRecipesAdapter(getContext(), true);
        cooklist.setAdapter(searchRecipesAdapter);
        searchRecipesAdapter.setOnItemClickListener((itemView, item, position) -> {
            toCookDetail(item);
        });
        loadData(1);
    }

    private void toCookDetail(CookRecipes checkCookRecipes) {
        DataLink.checkCookRecipes = checkCookRecipes;
        ActivityUtils.startActivity(CookRecipesDetailActivity.class);

    }

    private void loadData(int page) {
        mLoadingDialog.show();
        cookPresenter.queryCookTop(page);
    }

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.getCenterText().setText("菜谱排行");
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }

    /**
     * 页面在最前面显示
     */
    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setStatusBarDarkMode(getActivity());
    }

    @Override
    public void success(int what, Object data) {
        Message message = new Message();
        message.obj = data;
        message.what = what;
        handler.sendMessage(message);
    }

    @Override
    public void failed(String data) {
        // Only pages past 1 are stepped back, so the next load-more retries the page that failed.
        if (page > 1) {
            page--;
        }
        Message message = new Message();
        message.obj = data;
        message.what = 100;
        handler.sendMessage(message);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mLoadingDialog.dismiss();
            switch (msg.what) {
                case 1:
                    List<CookRecipes> recipes = (List<CookRecipes>) msg.obj;

                    // ranking numbers continue across pages of 10
                    int rank = 1;
                    for (CookRecipes item : recipes) {
                        // For example, on page 3 the third item gets (3 - 1) * 10 + 3 = 23, and
                        // rank restarts at 1 for each response.
                        item.setPaiMing((page - 1) * 10 + rank);
                        rank++;
                    }
                    // Tells the adapter which page the numbering above used.
                    searchRecipesAdapter.setPage(page);
                    if (page == 1) {
                        // An empty first page leaves the current rows in place rather than
                        // clearing them.
                        if (recipes.size() > 0) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setVisibility(View.VISIBLE);
                            }
                            searchRecipesAdapter.refresh(recipes);
                        }
                    } else {
                        if (recipes.size() == 0) {
                            // Undoes load-more's increment, so the same page is requested next
                            // time.
                            page--;
                        } else {
                            searchRecipesAdapter.loadMore(recipes);
                        }

                    }
                    break;
                case 100:
                    ToastUtils.warning("未查询到该菜谱信息,等待更新!");
                    break;
            }
        }

    };
}
