/*
 * Shows every recipe category in a linked two-level list, with group headers and their
 * sub-categories laid out in grid mode. The data comes from Constant's recipe class list,
 * flattened into header and item entries in display order. Tapping a sub-category stores its
 * content in DataLink and then opens SearchActivity. Taps on a header do nothing here.
 */
package com.fenlato.cookbook.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.activity.SearchActivity;
import com.fenlato.cookbook.base.BaseFragment;
import com.fenlato.cookbook.core.Constant;
import com.fenlato.cookbook.core.DataLink;
import com.fenlato.cookbook.core.linkage.CustomGroupedItem;
import com.fenlato.cookbook.core.linkage.CustomLinkagePrimaryAdapterConfig;
import com.fenlato.cookbook.core.linkage.CustomLinkageSecondaryAdapterConfig;
import com.fenlato.cookbook.presenter.entity.RecipeClass;
import com.fenlato.cookbook.presenter.entity.RecipeClassItem;
import com.kunminx.linkage.LinkageRecyclerView;
import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

@Page(anim = CoreAnim.none)
public class AllClassificationFragment extends BaseFragment implements CustomLinkagePrimaryAdapterConfig.OnPrimaryItemClickListener, CustomLinkageSecondaryAdapterConfig.OnSecondaryItemClickListener {
    @BindView(R.id.linkage)
    LinkageRecyclerView linkage;

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.getCenterText().setText("全部分类");
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }

    @Override
    protected void initViews() {
        List<CustomGroupedItem> list = getCustomGroupItems();
        linkage.init(list,
                new CustomLinkagePrimaryAdapterConfig(this),
                new CustomLinkageSecondaryAdapterConfig(this));
        linkage.setGridMode(true);
    }

    @Override
    public void onPrimaryItemClick(LinkagePrimaryViewHolder holder, View view, String itemTitle) {

    }

    @Override
    public void onSecondaryItemClick(LinkageSecondaryViewHolder holder, ViewGroup view, BaseGroupedItem<CustomGroupedItem.ItemInfo> item) {
        // The chosen category travels to the search page through this shared DataLink field, so it
        // has to be set before the activity starts.
        DataLink.setSearchClass(item.info.getContent());
        ActivityUtils.startActivity(SearchActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_classification;
    }

    /**
     * Flattens the class tree into one list: a header entry named after each class, followed by
     * one item for each of its sub-classes. Each item carries the sub-class name, the parent class
     * name and the class id as text. For example, class "A" with sub-classes of ids 3 and 7 yields
     * three entries: header A, then items with "3" and "7".
     */
    public static List<CustomGroupedItem> getCustomGroupItems() {
        List<CustomGroupedItem> list = new ArrayList<>();

        List<RecipeClass> recipeClassList = Constant.getRecipeClassList();
        for (int i = 0; i < recipeClassList.size(); i++) {
            RecipeClass recipeClass = recipeClassList.get(i);
            // The true flag marks this entry as a group header, and the items after it up to the
            // next header form that group.
            list.add(new CustomGroupedItem(true, recipeClass.getName()));

            List<RecipeClassItem> recipeClassItemList = recipeClass.getList();
            for (RecipeClassItem item : recipeClassItemList) {
                // Concatenating with an empty string turns the class id into the text form the
                // item stores.
                list.add(new CustomGroupedItem(
                        new CustomGroupedItem.ItemInfo(item.getName(),
                                recipeClass.getName(),""+item.getClassid())));
            }
        }

        return list;
    }

    @OnClick({

    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            // 可见，调用加载数据
            loadData();
        }
    }
    private void loadData() {

    }
}
