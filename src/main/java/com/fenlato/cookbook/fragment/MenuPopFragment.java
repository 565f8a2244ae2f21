/*
 * Shows a searchable, paged list of popular menus fetched through CookPresenter. The search box,
 * pull-to-refresh and load-more all end in loadData, which shows the loading dialog and asks the
 * presenter for one page filtered by the current keyword. The presenter answers through success or
 * failed, which wrap the result in a Message for the handler, so list updates and the dialog
 * dismissal happen in handleMessage. The page and keyword fields are shared by every path: search
 * and refresh reset page to 1, load-more raises it first, and an empty or failed later page steps
 * it back. Tapping a row puts the menu in DataLink.checkCookPopMenu before MenuPopRecipesActivity
 * is opened.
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
import com.fenlato.cookbook.activity.MenuPopRecipesActivity;
import com.fenlato.cookbook.adapter.MenuPopRecipesAdapter;
import com.fenlato.cookbook.base.BaseFragment;
import com.fenlato.cookbook.core.DataLink;
import com.fenlato.cookbook.presenter.CookPresenter;
import com.fenlato.cookbook.presenter.entity.CookPopMenu;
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

/**
 * 流行菜单
 */
@Page(anim = CoreAnim.none)
public class MenuPopFragment extends BaseFragment implements ICookView {

    @BindView(R.id.menuList)
    RecyclerView menuList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.searchMenu)
    EditText searchMenu;
    private MenuPopRecipesAdapter menuPopRecipesAdapter;
    /**
     * Number of the page last requested; the handler compares it with 1 to choose between
     * replacing and appending rows.
     */
    private int page = 1;
    MiniLoadingDialog mLoadingDialog;
    CookPresenter cookPresenter;
    /**
     * Sent with every query; it stays null until the first search action, so the initial load and
     * any refresh before a search pass null.
     */
    private String keyword;
    /**
     * Handles code 1 from success, whose payload is a list of CookPopMenu, and code 100 from
     * failed; every message dismisses the loading dialog before anything else.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mLoadingDialog.dismiss();
            switch (msg.what) {
                case 1:
                    // Unchecked cast that holds only if the presenter passes a List<CookPopMenu>
                    // together with code 1.
                    List<CookPopMenu> cookPopMenus = (List<CookPopMenu>) msg.obj;
                    if (page == 1) {
                        // The first page replaces the rows, so a search with no hits clears the
                        // previous list.
                        if (cookPopMenus.size() > 0) {
                            // unbind sets mRefreshLayout to null, so a reply that arrives after
                            // the views are released skips this step.
                            if (mRefreshLayout != null) {
                                mRefreshLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        menuPopRecipesAdapter.refresh(cookPopMenus);
                    } else {
                        // An empty later page means the list has ended. page is stepped back so
                        // the next load-more asks for the same number again: page 3 comes back
                        // empty, page becomes 2, and the next load-more requests 3.
                        if (cookPopMenus.size() == 0) {
                            page--;
                        } else {
                            menuPopRecipesAdapter.loadMore(cookPopMenus);
                        }
                    }
                    break;
                // Only failed sends code 100, and it has already adjusted page, so this case just
                // warns the user.
                case 100:
                    ToastUtils.warning("未查询到该菜谱信息,等待更新!");
                    break;
            }
        }
    };

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarDarkMode(getActivity());
        mLoadingDialog = WidgetUtils.getMiniLoadingDialog(getContext());
        searchMenu.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Matches the keyboard's search action, or a hardware Enter key-down; event is
                // null for plain IME actions, hence the null check.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    keyword = searchMenu.getText().toString().trim();
                    // A new keyword starts again from page 1, so the handler replaces the rows
                    // instead of appending them.
                    page = 1;
                    loadData(1);
                    // Returning true consumes the action; any other key falls through with handled
                    // still false, so the default handling runs.
                    return true;
                }
                return handled;
            }
        });
        WidgetUtils.initRecyclerView(menuList, 0);
        cookPresenter = new CookPresenter(this);
        // After a 100 ms delay the list reloads from page 1 and load-more is re-enabled.
        // finishRefresh runs at once, not when the reply arrives; the loading dialog covers the
        // wait.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            page = 1;
            loadData(1);
            mRefreshLayout.resetNoMoreData();
            mRefreshLayout.setEnableLoadMore(true);
            refreshLayout.finishRefresh();
        }, 100));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            // Pre-increment, so page already holds the requested number when the reply comes back:
            // from page 1 this requests and records 2.
            loadData(++page);
            refreshLayout.finishLoadMore(true);
        }, 100));
        menuPopRecipesAdapter = new MenuPopRecipesAdapter(getContext());
        menuList.setAdapter(menuPopRecipesAdapter);
        menuPopRecipesAdapter.setOnItemClickListener((itemView, cookPopMenu, pos) -> {
            toMenuPopDetail(cookPopMenu);
        });
        // First load: page 1 with a null keyword.
        loadData(1);
    }

    private void toMenuPopDetail(CookPopMenu cookPopMenu){
        // The selected menu travels to the next screen through this static field, not through the
        // Intent.
        DataLink.checkCookPopMenu = cookPopMenu;
        ActivityUtils.startActivity(MenuPopRecipesActivity.class);
    }

    private void loadData(int nextPage) {
        // Each show is matched by the dismiss at the top of handleMessage, whichever way the
        // request ends.
        mLoadingDialog.show();
        cookPresenter.queryCookPopMenu(nextPage, keyword);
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
        // Undoes a load-more increment so the failed page is asked for again next time; page never
        // goes below 1.
        if (page > 1) page--;
        Message message = new Message();
        message.obj = msg;
        message.what = 100;
        handler.sendMessage(message);
    }

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.getCenterText().setText("流行菜单");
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
        return R.layout.fragment_menu_pop;
    }
}
