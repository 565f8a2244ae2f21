/*
 * Shows the favourite recipes kept in the local store through CookRecipesDao, reloading the full
 * list with findAll after setup and after clearing. The title bar adds a clear-all action that,
 * after a confirmation the user cannot dismiss by tapping outside, calls deleteAll and reloads.
 * Tapping a row hands the recipe to CookRecipesDetailActivity through DataLink.checkCookRecipes.
 */
package com.fenlato.cookbook.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.activity.CookRecipesDetailActivity;
import com.fenlato.cookbook.adapter.SearchRecipesAdapter;
import com.fenlato.cookbook.base.BaseFragment;
import com.fenlato.cookbook.core.DataLink;
import com.fenlato.cookbook.database.CookRecipesDao;
import com.fenlato.cookbook.presenter.entity.CookRecipes;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.app.ActivityUtils;

@Page(anim = CoreAnim.none)
public class MyCollectionFragment extends BaseFragment {
    @BindView(R.id.cooklist)
    RecyclerView cooklist;
    private SearchRecipesAdapter searchRecipesAdapter;
    /**
     * Created in initViews; the clear-all action reads it only when tapped, after setup.
     */
    CookRecipesDao cookRecipesDao;

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.getCenterText().setText("我的收藏");
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        titleBar.addAction(new TitleBar.TextAction("全部清除") {
            @Override
            public void performAction(View view) {
                new MaterialDialog.Builder(getContext()).content("确定要清除所有收藏?").positiveText("确定").onPositive((dialog, which) -> {
                    // Reload after deleting so the list shows what remains in the store.
                    cookRecipesDao.deleteAll();
                    loadData();
                }).negativeText("取消").cancelable(false).show();
            }
        });
        return titleBar;
    }

    @Override
    protected void initViews() {
        cookRecipesDao = new CookRecipesDao(getContext());
        WidgetUtils.initRecyclerView(cooklist, 0);
        searchRecipesAdapter = new SearchRecipesAdapter(getContext());
        cooklist.setAdapter(searchRecipesAdapter);
        searchRecipesAdapter.setOnItemClickListener((itemView, cookRecipes, pos) -> {
            toCookDetail(cookRecipes);
        });
        loadData();
    }

    private void loadData() {
        // No paging: every call replaces the rows with the whole result of findAll.
        searchRecipesAdapter.refresh(cookRecipesDao.findAll());
    }

    private void toCookDetail(CookRecipes cookRecipes) {
        DataLink.checkCookRecipes = cookRecipes;
        ActivityUtils.startActivity(CookRecipesDetailActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collection;
    }
}
