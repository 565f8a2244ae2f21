/*
 * Lists the recipes of one category page by page, with pull to refresh, load more and a keyword
 * search box; the category filters are read from DataLink when the page starts. Each load shows a
 * loading dialog and asks CookPresenter for one page. The presenter answers through success or
 * failed, which post a message, so the handler updates the list and dismisses the dialog on the
 * thread that created the fragment. The page field is shared by the refresh, load-more, search and
 * result code. Page 1 replaces the list, later pages append, and an empty or failed later page
 * steps the counter back.
 */
package com.fenlato.cookbook.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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
public class ClassSearchFragment extends BaseFragment implements ICookView {

    @BindView(R.id.cooklist)
    RecyclerView cooklist;
    CookPresenter cookPresenter;
    MiniLoadingDialog mLoadingDialog;
    private SearchRecipesAdapter searchRecipesAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.searchCook)
    EditText searchCook;

    /**
     * These filters are copied from DataLink once in initViews and reused for every page. keyword
     * starts empty and changes only when a search is submitted.
     */
    private String classId = "";
    private Boolean classMultiple;
    private Integer classFloor;
    private String keyword = "";

    // 当前页，分页起始页
    private int page = 1;
    /**
     * success and failed pass results here as messages, so the adapter and views are touched only
     * on this handler's thread. A message with what 1 carries a list of recipes, and 100 carries
     * an error text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed for every message, so each load's dialog closes whether the
            // load worked or failed.
            mLoadingDialog.dismiss();
            switch (msg.what) {
                case 1:
                    List<CookRecipes> list = (List<CookRecipes>) msg.obj;
                    // On page 1 the result replaces the list, so an empty one clears it. Only a
                    // non-empty list makes the refresh layout visible.
                    if (page == 1) {
                        if (list.size() > 0) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        searchRecipesAdapter.refresh(list);
                    } else {
                        // An empty later page means there are no more results, so page steps back.
                        // The next load more then asks for the same number again instead of
                        // skipping one: if page 3 comes back empty, page returns to 2, and the
                        // next swipe requests 3.
                        if (list.size() == 0) {
                            page--;
                        } else {
                            searchRecipesAdapter.loadMore(list);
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

        classId = DataLink.searchClassid;
        classMultiple = DataLink.classMultiple;
        classFloor = DataLink.classFloor;
        // This must run before any loadData call, because it creates the dialog, presenter and
        // adapter that loadData and the handler use.
        loadCookRecipes();
        searchCook.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // Accepts either the keyboard's search action or a hardware Enter key. Only the
                // key-down event counts, so one press starts one search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN &&
                                keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    keyword = searchCook.getText().toString().trim();
                    // A new keyword restarts at page 1, so its results replace the current list
                    // instead of being appended.
                    page = 1;
                    loadData(1);
                    handled = true;
                }
                return handled;
            }
        });
    }


    private void loadCookRecipes() {
        mLoadingDialog = WidgetUtils.getMiniLoadingDialog(getContext());
        WidgetUtils.initRecyclerView(cooklist, 0);
        cookPresenter = new CookPresenter(this);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // After a 100 ms delay, a refresh resets page to 1 and clears the no-more-data state
            // so that load more works again. finishRefresh runs at once, not when the results
            // arrive.
            refreshLayout.getLayout().postDelayed(() -> {
                page = 1;
                loadData(1);
                mRefreshLayout.resetNoMoreData();
                mRefreshLayout.setEnableLoadMore(true);
                refreshLayout.finishRefresh();
            }, 100);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> {
                // page is raised before the request goes out; if the request fails or returns
                // nothing, failed or the handler lowers it again.
                page++;
                loadData(page);
                refreshLayout.finishLoadMore(true);
            }, 100);
        });
        searchRecipesAdapter = new SearchRecipesAdapter(getContext());
        cooklist.setAdapter(searchRecipesAdapter);
        searchRecipesAdapter.setOnItemClickListener((view, item, position) -> {
            toCookDetail(item);
        });
        loadData(1);
    }

    private void toCookDetail(CookRecipes checkCookRecipes) {
        DataLink.checkCookRecipes = checkCookRecipes;
        ActivityUtils.startActivity(CookRecipesDetailActivity.class);
    }

    /**
     * The parameter hides the field: callers pass the page to fetch, while the field keeps the
     * page number last asked for.
     */
    private void loadData(int page) {
        mLoadingDialog.show();
        cookPresenter.queryCookRecipesByClass(page, classId, classFloor, classMultiple, keyword);
    }

    @Override
    public void success(int action, Object object) {
        Message msg = new Message();
        msg.obj = object;
        msg.what = action;
        handler.sendMessage(msg);
    }

    @Override
    public void failed(String error) {
        // Only a failed later page is rolled back, so page never drops below 1, and the next load
        // more retries the same page.
        if (page > 1) {
            page = page - 1;
        }
        Message msg = new Message();
        msg.obj = error;
        msg.what = 100;
        handler.sendMessage(msg);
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
        return R.layout.fragment_class_search;
    }
}
