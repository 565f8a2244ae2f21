/*
 * Shows a searchable, paged list of recipes for one recipe class and opens a recipe's detail
 * screen when a row is tapped. Setup reads the class id from DataLink, wires the refresh layout
 * and adapter, and requests page 1. After that, the keyboard search action, pull-to-refresh and
 * load-more each call loadData, which shows a loading dialog and asks CookPresenter for a page
 * filtered by class id and name. The presenter answers through success or failed, which post a
 * Message to a Handler that dismisses the dialog and updates the list. The page field is shared by
 * the listeners, failed and the handler, and is stepped back when a later page fails or comes back
 * empty.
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
import com.xuexiang.xutil.common.StringUtils;

import java.util.List;

@Page(anim = CoreAnim.none)
public class SearchFragment extends BaseFragment implements ICookView {


    @BindView(R.id.cooklist)
    RecyclerView cooklist;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.searchCook)
    EditText searchCook;

    private SearchRecipesAdapter searchRecipesAdapter;
    /**
     * Class filter sent with every query; copied from DataLink.searchClassid once in initViews,
     * and it must be non-empty before refresh or load-more will query.
     */
    private String classId = "";
    /**
     * Text from the last keyboard search; it stays empty until a search is made, and while empty,
     * refresh and load-more only warn.
     */
    private String name = "";
    /**
     * Page last requested, starting at 1; handleMessage reads it to choose between replacing and
     * appending rows.
     */
    private int page = 1;

    CookPresenter cookPresenter;

    MiniLoadingDialog mLoadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarDarkMode(getActivity());
        // Read before loadCookRecipes, whose final loadData(1) sends this class id with the
        // still-empty name.
        classId = DataLink.searchClassid;
        loadCookRecipes();
        searchCook.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME search action or a hardware Enter key-down starts a search, and
                // returning true consumes the event.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handled = true;
                }
                if ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    handled = true;
                }
                if (handled) {
                    String queryName = searchCook.getText().toString().trim();
                    if (StringUtils.isEmpty(queryName)) {
                        ToastUtils.warning("请输入查询信息");
                    }
                    name = queryName;
                    // A new search restarts at page 1, so its results replace the list.
                    page = 1;
                    loadData(1);
                }
                return handled;
            }
        });
    }

    private void loadCookRecipes() {
        // The dialog and presenter are created here, before any listener or loadData call can use
        // them.
        mLoadingDialog = WidgetUtils.getMiniLoadingDialog(getContext());
        WidgetUtils.initRecyclerView(cooklist, 0);
        cookPresenter = new CookPresenter(this);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> {
                // Refresh queries only when both name and classId are set; it then clears the
                // no-more-data state and re-enables load-more. Otherwise it warns and just ends
                // the animation.
                if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(classId)) {
                    page = 1;
                    loadData(1);
                    mRefreshLayout.resetNoMoreData();
                    mRefreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishRefresh();
                } else {
                    ToastUtils.warning("请输入查询信息");
                    refreshLayout.finishRefresh();
                }
            }, 100);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> {
                if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(classId)) {
                    // Advanced before the request; if that page is empty or fails it is stepped
                    // back. For example, an empty page 2 returns page to 1, so the next load-more
                    // asks for page 2 again.
                    page++;
                    loadData(page);
                    // The load-more animation ends as soon as the request is sent, not when its
                    // data arrives.
                    refreshLayout.finishLoadMore(true);
                } else {
                    ToastUtils.warning("请输入查询信息");
                    refreshLayout.finishLoadMore(true);
                }
            }, 100);
        });
        searchRecipesAdapter = new SearchRecipesAdapter(getContext());
        cooklist.setAdapter(searchRecipesAdapter);
        searchRecipesAdapter.setOnItemClickListener((itemView, item, position) -> {
            toCookDetail(item);
        });
        loadData(1);
    }

    private void toCookDetail(CookRecipes checkCookRecipes) {
        // Stores the tapped recipe in the shared DataLink field before starting the detail
        // activity, which gets no extras here.
        DataLink.checkCookRecipes = checkCookRecipes;
        ActivityUtils.startActivity(CookRecipesDetailActivity.class);

    }

    private void loadData(int page) {
        mLoadingDialog.show();
        // The argument is what gets sent, not the field, so callers set the field first to keep it
        // in step.
        cookPresenter.queryCookRecipes(page, classId, name);
    }

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.getCenterText().setText("菜谱搜索");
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
        // Forwards the presenter's result to the handler, where what 1 means obj holds a
        // List<CookRecipes>.
        Message message = new Message();
        message.obj = data;
        message.what = what;
        handler.sendMessage(message);
    }

    @Override
    public void failed(String data) {
        // A failed later page is stepped back so the next load-more retries it, while page 1 stays
        // at 1. The failure text travels in obj, but the handler shows a fixed warning instead.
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
            // Every message, success or failure, ends the loading dialog that loadData showed.
            mLoadingDialog.dismiss();
            switch (msg.what) {
                case 1:
                    List<CookRecipes> recipes = (List<CookRecipes>) msg.obj;
                    // Uses the page value current when the message is handled to choose between
                    // replacing and appending.
                    if (page == 1) {
                        // The first page replaces the rows, so an empty one clears them. It
                        // leaves the visibility unchanged.
                        if (recipes.size() > 0) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        searchRecipesAdapter.refresh(recipes);
                    } else {
                        if (recipes.size() == 0) {
                            // An empty later page undoes load-more's increment and appends
                            // nothing.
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
