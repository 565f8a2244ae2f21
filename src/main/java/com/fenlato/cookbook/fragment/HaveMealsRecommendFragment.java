/*
 * Shows daily recommendations for the category stored in DataLink, meaning its id, name and header
 * image, and loads them through CookPresenter.queryHaveMealsRecom. initViews fills the header and
 * sets up the list and its adapter. It then calls loadData, which shows the loading dialog before
 * the query. The presenter's success and failed turn results into handler messages. The handler
 * closes the dialog, then either fills the description and list or shows a warning. Tapping a
 * recipe stores it in DataLink.checkCookRecipes and opens CookRecipesDetailActivity.
 */
package com.fenlato.cookbook.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.activity.CookRecipesDetailActivity;
import com.fenlato.cookbook.adapter.SearchRecipesAdapter;
import com.fenlato.cookbook.base.BaseFragment;
import com.fenlato.cookbook.core.DataLink;
import com.fenlato.cookbook.presenter.CookPresenter;
import com.fenlato.cookbook.presenter.entity.CookHaveMeals;
import com.fenlato.cookbook.presenter.entity.CookRecipes;
import com.fenlato.cookbook.presenter.view.ICookView;
import com.fenlato.cookbook.utils.ToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xutil.app.ActivityUtils;

@Page(anim = CoreAnim.none)
public class HaveMealsRecommendFragment extends BaseFragment implements ICookView {
    @BindView(R.id.cooklist)
    RecyclerView cooklist;

    @BindView(R.id.desc)
    TextView desc;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.pic)
    ImageView pic;

    CookPresenter cookPresenter;
    MiniLoadingDialog mLoadingDialog;

    /**
     * Category id, copied from DataLink in initViews and passed to the query.
     */
    String classId;
    /**
     * Starts at 1. failed lowers it by one but never below 1, so 3 becomes 2 while 1 stays 1.
     */
    private int page = 1;

    private SearchRecipesAdapter searchRecipesAdapter;
    /**
     * Delivers on the creating thread's looper. Each message first closes the loading dialog.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mLoadingDialog.dismiss();
            switch (msg.what) {
                case 1:
                    // Code 1 must carry a CookHaveMeals. Its description fills the header and its
                    // recipe list goes to the adapter.
                    CookHaveMeals resultData = (CookHaveMeals) msg.obj;
                    desc.setText(resultData.getDesc());
                    searchRecipesAdapter.refresh(resultData.getRecipess());
                    break;
                case 100:
                    // Code 100 shows a fixed warning, and the presenter's error text is not shown.
                    ToastUtils.warning("未查询到该菜谱信息,等待更新!");
                    break;
            }
        }
    };

    @Override
    protected void initViews() {
        classId = DataLink.searchClassid;

        // Wraps the category name, so a name X shows as "每日X推荐".
        title.setText("每日" + DataLink.searchClassName +"推荐");
        pic.setImageResource(DataLink.haveMealsImg);

        StatusBarUtils.setStatusBarDarkMode(getActivity());
        mLoadingDialog = WidgetUtils.getMiniLoadingDialog(getContext());
        WidgetUtils.initRecyclerView(cooklist, 0);

        // presenter初始化
        cookPresenter = new CookPresenter(this);

        searchRecipesAdapter = new SearchRecipesAdapter(getContext());
        cooklist.setAdapter(searchRecipesAdapter);
        searchRecipesAdapter.setOnItemClickListener((itemView, item, position) -> {
            toCookDetail(item);
        });

        // 加载数据
        loadData();
    }

    private void toCookDetail(CookRecipes cookRecipes) {
        // Passes the recipe through the shared DataLink field that CookRecipesDetailFragment reads
        // when it builds its views.
        DataLink.checkCookRecipes = cookRecipes;
        ActivityUtils.startActivity(CookRecipesDetailActivity.class);
    }

    private void loadData() {
        mLoadingDialog.show();
        cookPresenter.queryHaveMealsRecom(classId);
    }

    @Override
    public void success(int what, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        msg.what = what;
        handler.sendMessage(msg);
    }

    @Override
    public void failed(String errorMsg) {
        if (page > 1) {
            page--;
        }
        Message msg = new Message();
        msg.obj = errorMsg;
        msg.what = 100;
        handler.sendMessage(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_have_meals_recommend;
    }

    @Override
    protected TitleBar initTitle() {
        TitleBar titleBar = super.initTitle();
        titleBar.getCenterText().setText("场景推荐");
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        return titleBar;
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setStatusBarDarkMode(getActivity());
    }
}
