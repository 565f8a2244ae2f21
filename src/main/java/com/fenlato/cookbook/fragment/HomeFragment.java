/*
 * Shows the home screen's recipe feed in two side-by-side lists and sends category taps to other
 * screens. When the view is set up it uses the recommended recipes already held in DataLink, or
 * polls for them every 200 ms and, after several empty checks, asks CookPresenter to query them.
 * Presenter results arrive through success or failed and are wrapped in Messages. The fragment's
 * Handler then stores the list and calls initData, which splits it between the two adapters. The
 * page field decides whether that split replaces or extends the rows: pull-to-refresh resets it to
 * 1 and load-more raises it. Category buttons write the chosen class and, for meal times, an image
 * into DataLink's static fields before starting the next activity.
 */
package com.fenlato.cookbook.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.activity.CookRecipesDetailActivity;
import com.fenlato.cookbook.activity.HaveMealsRecommendActivity;
import com.fenlato.cookbook.activity.MenuPopActivity;
import com.fenlato.cookbook.activity.SearchActivity;
import com.fenlato.cookbook.activity.TopCookRecipesActivity;
import com.fenlato.cookbook.adapter.CookRecipesReAdapter;
import com.fenlato.cookbook.base.BaseFragment;
import com.fenlato.cookbook.core.DataLink;
import com.fenlato.cookbook.enums.ClassEnum;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 *
 */
@Page(anim = CoreAnim.none)
public class HomeFragment extends BaseFragment implements ICookView {

    @BindView(R.id.searchCookbook)
    LinearLayout searchCookbook;
    /**
     * The two columns of the feed: cooklist1 gets the recipes at even positions of recipesList and
     * cooklist2 the odd ones.
     */
    @BindView(R.id.cooklist1)
    RecyclerView cooklist1;
    @BindView(R.id.cooklist2)
    RecyclerView cooklist2;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Created in loadCookRecipes; shown by loadData and dismissed when a presenter message is
     * handled or when polling finds data.
     */
    MiniLoadingDialog mLoadingDialog;
    CookPresenter cookPresenter;
    private CookRecipesReAdapter cookRecipesReAdapter1;
    private CookRecipesReAdapter cookRecipesReAdapter2;
    /**
     * 1 means the next result replaces both adapters' rows, and above 1 it is appended.
     * queryRecommend takes no page argument, so this value only chooses between refresh and
     * append.
     */
    private int page = 1;

    /**
     * Latest recipe list, either the DataLink list itself or the presenter's result; initData
     * always splits this field.
     */
    private List<CookRecipes> recipesList = new ArrayList<>();

    /**
     * Drives the 200 ms polling delays; the runnable re-posts itself through pollRecommendList
     * until data appears or the retry limit is passed.
     */
    Handler timeHandler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            pollRecommendList();
        }
    };
    /**
     * Poll counter; it is never reset in this class.
     */
    int checkCount = 1;

    /**
     * Trace from an empty list: the checks run with checkCount 1 to 5, each one raising it and
     * re-posting. The sixth check, about 1.2 s after the first post, sees 6 > 5 and falls back to
     * loadData. If the list is filled at any check, polling stops and the list is shown directly.
     */
    private void pollRecommendList() {
        if(DataLink.recommendRecipesList==null || DataLink.recommendRecipesList.size()==0){
            if(checkCount>5){
                loadData();
            }else {
                checkCount++;
                timeHandler.postDelayed(runnable,200);
            }
        }else {
            mLoadingDialog.dismiss();
            // Plain reference assignment: recipesList and DataLink then point at the same list
            // object.
            recipesList = DataLink.recommendRecipesList;
            initData();
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * adapter updates and the toast run there. The dialog is dismissed for every message. A what
     * of 2 carries the recipe list, 100 carries the error text from failed, and any other type
     * only closes the dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mLoadingDialog.dismiss();
            switch (msg.what) {
                case 2:
                    // Unchecked cast: success must pass a List<CookRecipes> whenever type is 2.
                    recipesList = (List<CookRecipes>) msg.obj;
                    initData();
                    break;
                case 100:
                    ToastUtils.error((String) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cook_home;
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarLightMode(getActivity());
        loadCookRecipes();
    }

    /**
     * The dialog, presenter and adapters are created before the data check at the end, because
     * initData and loadData use them straight away.
     */
    private void loadCookRecipes() {
        mLoadingDialog = WidgetUtils.getMiniLoadingDialog(getContext());
        WidgetUtils.initRecyclerView(cooklist1,0);
        WidgetUtils.initRecyclerView(cooklist2,0);
        cookPresenter = new CookPresenter(this);
        // Both listeners wait 100 ms before acting. Refresh puts page back to 1 so the next result
        // replaces the rows, and it re-enables load-more; finishRefresh is called at once, before
        // the query returns.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            page = 1;
            loadData();
            mRefreshLayout.resetNoMoreData();
            mRefreshLayout.setEnableLoadMore(true);
            refreshLayout.finishRefresh();
        }, 100));
        // page is raised before the query so initData appends; failed lowers it again. The footer
        // is closed immediately, not when the result arrives.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            page++;
            loadData();
            refreshLayout.finishLoadMore(true);
        }, 100));
        cookRecipesReAdapter1 = new CookRecipesReAdapter(getContext());
        cookRecipesReAdapter2 = new CookRecipesReAdapter(getContext());
        cooklist1.setNestedScrollingEnabled(false);
        cooklist1.setAdapter(cookRecipesReAdapter1);
        cooklist2.setNestedScrollingEnabled(false);
        cooklist2.setAdapter(cookRecipesReAdapter2);
        // Both columns open the same detail screen for the tapped item.
        cookRecipesReAdapter1.setOnItemClickListener((itemView, item, position) -> {
            toCookDetail(item);
        });
        cookRecipesReAdapter2.setOnItemClickListener((itemView, item, position) -> {
            toCookDetail(item);
        });
        // Recommendations already in DataLink are shown at once with no query; otherwise the first
        // poll is scheduled.
        if(DataLink.recommendRecipesList==null || DataLink.recommendRecipesList.size()==0){
            timeHandler.postDelayed(runnable,200);
        }else {
            recipesList = DataLink.recommendRecipesList;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The polling started by loadCookRecipes ends with the views it fills.
        timeHandler.removeCallbacks(runnable);
    }

    /**
     * The item travels through the static DataLink.checkCookRecipes field, not Intent extras, and
     * is set before startActivity.
     */
    private void toCookDetail(CookRecipes item) {
        DataLink.checkCookRecipes = item;
        ActivityUtils.startActivity(CookRecipesDetailActivity.class);
    }

    /**
     * The result comes back asynchronously through success or failed.
     */
    private void loadData() {
        mLoadingDialog.show();
        cookPresenter.queryRecommend();
    }

    /**
     * Example with page 2 and five recipes: cooklist1 appends items 0, 2 and 4, and cooklist2
     * appends items 1 and 3.
     */
    private void initData() {
        Map<String, List<CookRecipes>> map = loadCookListData(recipesList);
        List<CookRecipes> cook1 = map.get("cook1");
        List<CookRecipes> cook2 = map.get("cook2");
        if(page==1){
            cookRecipesReAdapter1.refresh(cook1);
            cookRecipesReAdapter2.refresh(cook2);
        }else {
            cookRecipesReAdapter1.loadMore(cook1);
            cookRecipesReAdapter2.loadMore(cook2);
        }
    }

    /**
     * Deals items alternately, starting with cook1, so cook1 gets one extra item when the size is
     * odd. An empty list gives two empty lists, and both keys are always present.
     */
    private Map<String,List<CookRecipes>> loadCookListData(List<CookRecipes> list){
        Map<String,List<CookRecipes>> map = new HashMap<>();
        List<CookRecipes> cook1 = new ArrayList<>();
        List<CookRecipes> cook2 = new ArrayList<>();
        boolean toFirst = true;
        for(int i=0;i<list.size();i++){
            if(toFirst){
                cook1.add(list.get(i));
            }else {
                cook2.add(list.get(i));
            }
            toFirst = !toFirst;
        }
        map.put("cook1",cook1);
        map.put("cook2",cook2);
        return map;
    }


    private void setList(int page, List<CookRecipes> cooklist) {
        if(recipesList.size() > page){
            int index = page==1 ? 0 : ((page-1)*10-1);
            for(int i=index;i < index+10;i++){
                if(recipesList.size() > i)
                    cooklist.add(recipesList.get(i));
            }
        }
    }

    @OnClick({R.id.jiaChangCai, R.id.kuaiShouCai, R.id.xiaFanCai,
            R.id.xiaJiuCai, R.id.chuangYiCai, R.id.yunChanFu,
            R.id.baoBao, R.id.erTong, R.id.laoRen,
            R.id.jianFei, R.id.searchCookbook, R.id.zaoCan,
            R.id.xiaWuCha, R.id.yeXiao, R.id.topCook,
            R.id.menuPop})
    public void onViewClicked(View view) {
        // Meal-time buttons also set DataLink.haveMealsImg and open HaveMealsRecommendActivity.
        // The other category buttons set the class and open SearchActivity, while topCook and
        // menuPop leave DataLink untouched.
        switch (view.getId()) {
            case R.id.searchCookbook:
                // An empty class replaces any category left by an earlier button tap.
                DataLink.setSearchClass("");
                ActivityUtils.startActivity(SearchActivity.class);
                break;
            case R.id.zaoCan:
                DataLink.setSearchClass(ClassEnum.ZAO_CAN);
                DataLink.haveMealsImg = R.mipmap.zaoshang;
                ActivityUtils.startActivity(HaveMealsRecommendActivity.class);
                break;
            case R.id.xiaWuCha:
                DataLink.setSearchClass(ClassEnum.XIA_WU_CHA);
                DataLink.haveMealsImg = R.mipmap.xiawu;
                ActivityUtils.startActivity(HaveMealsRecommendActivity.class);
                break;
            case R.id.yeXiao:
                DataLink.setSearchClass(ClassEnum.YE_XIAO);
                DataLink.haveMealsImg = R.mipmap.wanshang;
                ActivityUtils.startActivity(HaveMealsRecommendActivity.class);
                break;
            case R.id.jiaChangCai:
                DataLink.setSearchClass(ClassEnum.JIA_CHANG_CAI);
                ActivityUtils.startActivity(SearchActivity.class);
                break;
            case R.id.kuaiShouCai:
                DataLink.setSearchClass(ClassEnum.KUAI_SHOU_CAI);
                ActivityUtils.startActivity(SearchActivity.class);
                break;
            case R.id.xiaFanCai:
                DataLink.setSearchClass(ClassEnum.XIA_FAN_CAI);
                ActivityUtils.startActivity(SearchActivity.class);
                break;
            case R.id.xiaJiuCai:
                DataLink.setSearchClass(ClassEnum.XIA_JIU_CAI);
                ActivityUtils.startActivity(SearchActivity.class);
                break;
            case R.id.chuangYiCai:
                DataLink.setSearchClass(ClassEnum.CHUANG_YI_CAI);
                ActivityUtils.startActivity(SearchActivity.class);
                break;
            case R.id.yunChanFu:
                DataLink.setSearchClass(ClassEnum.YUN_CHAN_FU);
                ActivityUtils.startActivity(SearchActivity.class);
                break;
            case R.id.baoBao:
                DataLink.setSearchClass(ClassEnum.BAO_BAO);
                ActivityUtils.startActivity(SearchActivity.class);
                break;
            case R.id.erTong:
                DataLink.setSearchClass(ClassEnum.ER_TONG);
                ActivityUtils.startActivity(SearchActivity.class);
                break;
            case R.id.laoRen:
                DataLink.setSearchClass(ClassEnum.LAO_REN);
                ActivityUtils.startActivity(SearchActivity.class);
                break;
            case R.id.jianFei:
                DataLink.setSearchClass(ClassEnum.JIAN_FEI);
                ActivityUtils.startActivity(SearchActivity.class);
                break;
            case R.id.menuPop:
                ActivityUtils.startActivity(MenuPopActivity.class);
                break;
            case R.id.topCook:
                ActivityUtils.startActivity(TopCookRecipesActivity.class);
                break;
        }
    }

    /**
     * Posting through handler moves the adapter work onto the Handler's thread, whatever thread
     * the presenter calls from.
     */
    @Override
    public void success(int type, Object data) {
        Message message = new Message();
        message.obj = data;
        message.what = type;
        handler.sendMessage(message);
    }

    @Override
    public void failed(String errorMsg) {
        // Undoes the page++ of a failed load-more so the next attempt asks for the same page; page
        // never drops below 1.
        if(page>1){
            page--;
        }
        Message message = new Message();
        message.obj = errorMsg;
        message.what = 100;
        handler.sendMessage(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume, not only in initViews, so the light status bar is restored
        // when the user returns to this screen.
        StatusBarUtils.setStatusBarLightMode(getActivity());
    }
}
