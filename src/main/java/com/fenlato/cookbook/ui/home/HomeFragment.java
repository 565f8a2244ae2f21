/*
 * Builds the home screen: a fixed grid of eight categories, a three-item banner row that
 * auto-advances while the fragment is resumed, a search bar, and a two-column list of weekly
 * popular recipes loaded page by page. Pull-to-refresh and reaching the bottom of the
 * NestedScrollView both go through refreshData, which uses isLoading, isLastPage and currentPage
 * to pick the page and either replace or append the adapter's data. Category, banner and search
 * taps pass through openList, which chooses the target activity from the title. The banner timer
 * runs on a main-thread Handler started in onResume and removed in onPause.
 */
package com.fenlato.cookbook.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.data.CategoryRepository;
import com.fenlato.cookbook.data.RecipeRepository;
import com.fenlato.cookbook.data.local.AppDatabase;
import com.fenlato.cookbook.data.model.ApiResponse;
import com.fenlato.cookbook.data.model.Category;
import com.fenlato.cookbook.data.model.CookRecipes;
import com.fenlato.cookbook.ui.adapter.HomeBannerAdapter;
import com.fenlato.cookbook.ui.adapter.HomeCategoryAdapter;
import com.fenlato.cookbook.ui.adapter.WeeklyPopularAdapter;
import com.fenlato.cookbook.ui.list.RecipeListActivity;
import com.fenlato.cookbook.ui.list.Top100Activity;
import com.fenlato.cookbook.ui.monthly.MonthlyBestActivity;
import com.fenlato.cookbook.ui.search.SearchActivity;
import com.fenlato.cookbook.ui.snacks.LocalSnacksActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    private RecyclerView rvBanners;
    private WeeklyPopularAdapter weeklyAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private NestedScrollView nestedScrollView;
    
    /**
     * Next page to request when appending; it advances only after a non-empty page arrives.
     */
    private int currentPage = 1;
    private static final int PAGE_SIZE = 10;
    /**
     * Set while a request is in flight, so overlapping pull and scroll triggers send only one
     * request.
     */
    private boolean isLoading = false;
    /**
     * Set when a page returns fewer than PAGE_SIZE items; it blocks scroll-triggered loads until
     * the next refresh clears it.
     */
    private boolean isLastPage = false;
    
    // 轮播逻辑
    private Handler bannerHandler = new Handler(Looper.getMainLooper());
    private Runnable bannerRunnable;
    /**
     * Index the timer last scrolled to; only the runnable changes it, so a manual swipe does not
     * move it.
     */
    private int currentBannerPos = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.primary);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refreshData(true);
        });
        
        nestedScrollView = view.findViewById(R.id.nested_scroll_view);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Check if scrolled to bottom
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // The check above fires only when scrollY equals the maximum scroll offset,
                    // e.g. content 2400 px tall in a 1600 px view triggers at exactly 800, and
                    // then only when no load is running and more pages remain.
                    if (!isLoading && !isLastPage) {
                        refreshData(false);
                    }
                }
            }
        });

        // setupWeeklyPopular assigns weeklyAdapter before starting the first load, so the first
        // response finds the adapter set.
        setupCategories(view);
        setupBanners(view);
        setupWeeklyPopular(view);
        setupSearch(view);
    }
    
    private void refreshData(boolean isRefresh) {
        // A pull while a request is in flight returns here; that request's callback later hides
        // the spinner.
        if (isLoading) return;
        isLoading = true;
        
        if (isRefresh) {
            // A refresh asks for page 1, and its response replaces the adapter data instead of
            // appending. currentPage is reset only then, so a failed refresh keeps the paging.
            isLastPage = false;
            swipeRefreshLayout.setRefreshing(true);
        }
        
        // The isRefresh captured here decides in the callback whether the list replaces or extends
        // the adapter data.
        RecipeRepository.getInstance().getWeeklyPopularRecipes(isRefresh ? 1 : currentPage, PAGE_SIZE, new Callback<ApiResponse<List<CookRecipes>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<CookRecipes>>> call, Response<ApiResponse<List<CookRecipes>>> response) {
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful() && response.body() != null) {
                    List<CookRecipes> list = response.body().data;
                    if (list == null) list = new ArrayList<>();
                    if (isRefresh) currentPage = 1;
                    
                    // A short page marks the end: with PAGE_SIZE 10, a page of 4 sets isLastPage
                    // and later bottom scrolls are ignored.
                    if (list.size() < PAGE_SIZE) {
                        isLastPage = true;
                    }
                    
                    if (weeklyAdapter != null) {
                        if (isRefresh) {
                            weeklyAdapter.updateData(list);
                        } else {
                            weeklyAdapter.addData(list);
                        }
                    }
                    
                    // A refresh returning 10 items leaves currentPage at 2 for the next scroll
                    // load, while an empty result keeps it where it was.
                    if (!list.isEmpty()) {
                        currentPage++;
                    }
                }
            }
            
            @Override
            public void onFailure(Call<ApiResponse<List<CookRecipes>>> call, Throwable t) {
                // A failed request changes no paging state, so the next trigger asks for the same
                // page again.
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void setupCategories(View view) {
        RecyclerView rvCategories = view.findViewById(R.id.rv_categories);
        // The eight categories are fixed in code and laid out four per row; a tap opens the list
        // by category name.
        rvCategories.setLayoutManager(new GridLayoutManager(getContext(), 4));
        List<Category> categories = new ArrayList<>();
        // 直接使用预设列表，不请求接口
        categories.add(new Category("家常菜", R.mipmap.jiachangcai));
        categories.add(new Category("创意菜", R.mipmap.chuangyicai));
        categories.add(new Category("素菜", R.mipmap.sucai));
        categories.add(new Category("小吃", R.mipmap.xiaochi));
        categories.add(new Category("零食", R.mipmap.lingshi));
        categories.add(new Category("减肥", R.mipmap.jianfei));
        categories.add(new Category("小清新", R.mipmap.xiaoqingxin));
        categories.add(new Category("大鱼大肉", R.mipmap.dayudarou));
        
        HomeCategoryAdapter adapter = new HomeCategoryAdapter(categories, category -> {
            openList(category.name);
        });
        rvCategories.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so the banner advances only while the fragment is resumed.
        startBannerScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopBannerScroll();
    }

    private void startBannerScroll() {
        // Keeps a second runnable from being posted if start is called twice without a stop.
        if (bannerRunnable != null) return;
        
        bannerRunnable = new Runnable() {
            @Override
            public void run() {
                if (rvBanners != null && rvBanners.getAdapter() != null) {
                    int count = rvBanners.getAdapter().getItemCount();
                    if (count > 0) {
                        // With three banners the position cycles 1, 2, 0, 1, so the first tick,
                        // 100 ms after start, moves to the second banner.
                        currentBannerPos = (currentBannerPos + 1) % count;
                        rvBanners.smoothScrollToPosition(currentBannerPos);
                    }
                }
                // Reposting itself every 3000 ms keeps the loop going until stopBannerScroll
                // removes it.
                bannerHandler.postDelayed(this, 3000);
            }
        };
        bannerHandler.postDelayed(bannerRunnable, 100);
    }

    private void stopBannerScroll() {
        if (bannerRunnable != null) {
            bannerHandler.removeCallbacks(bannerRunnable);
            // Nulling the field lets the next startBannerScroll pass its guard and create a fresh
            // runnable.
            bannerRunnable = null;
        }
    }

    private void setupBanners(View view) {
        rvBanners = view.findViewById(R.id.rv_feature_banners);
        rvBanners.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        
        // 使用 SnapHelper 让轮播时中间总是对齐
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvBanners);
        
        List<HomeBannerAdapter.BannerItem> items = new ArrayList<>();
        items.add(new HomeBannerAdapter.BannerItem("精选百强食谱", "全网最好做的100道菜", R.mipmap.recipes100, "100"));
        items.add(new HomeBannerAdapter.BannerItem("本月最佳推荐", "三月口碑好评榜单", R.mipmap.monthly, "monthly"));
        items.add(new HomeBannerAdapter.BannerItem("地道本地小吃", "寻找最纯正的家乡味", R.mipmap.snacks, "snacks"));
        
        // Each banner's action string picks the destination; the "100" action goes through
        // openList, which routes it to Top100Activity.
        HomeBannerAdapter adapter = new HomeBannerAdapter(items, item -> {
            if ("100".equals(item.action)) {
                openList("食谱排行100");
            } else if ("monthly".equals(item.action)) {
                startActivity(new Intent(getContext(), MonthlyBestActivity.class));
            } else if ("snacks".equals(item.action)) {
                startActivity(new Intent(getContext(), LocalSnacksActivity.class));
            }
        });
        rvBanners.setAdapter(adapter);
    }

    private void setupWeeklyPopular(View view) {
        RecyclerView rvWeeklyPopular = view.findViewById(R.id.rv_weekly_popular);
        rvWeeklyPopular.setLayoutManager(new GridLayoutManager(getContext(), 2));
        ArrayList<CookRecipes> initialItems = new ArrayList<>();
        
        // Toggling a favorite here inserts the whole recipe or deletes it through the DAO, rather
        // than the updateFavoriteStatus call the detail screen uses.
        weeklyAdapter = new WeeklyPopularAdapter(initialItems, (recipe, isFavorite) -> {
             if (isFavorite) {
                 AppDatabase.getDatabase(getContext()).recipeDao().insert(recipe);
             } else {
                 AppDatabase.getDatabase(getContext()).recipeDao().delete(recipe);
             }
        });
        rvWeeklyPopular.setAdapter(weeklyAdapter);
        
        // Initial Load
        refreshData(true);
    }

    private void setupSearch(View view) {
        // The search bar goes through openList with the search title, which routes to
        // SearchActivity.
        view.findViewById(R.id.search_bar).setOnClickListener(v -> openList("搜索"));
    }

    private void openList(String title) {
        // Two titles are routed to their own activities before any category lookup.
        if ("搜索".equals(title)) {
            startActivity(new Intent(getContext(), SearchActivity.class));
            return;
        }
        if ("食谱排行100".equals(title)) {
            startActivity(new Intent(getContext(), Top100Activity.class));
            return;
        }

        // Try find specific ID first
        String classId = CategoryRepository.getInstance(getContext()).findIdByName(title);
        // When CategoryRepository knows no id, three titles fall back to fixed ids; any other
        // title gets none.
        if (classId == null) {
            if ("甜点".equals(title)) classId = "64";
            else if ("面食".equals(title)) classId = "335";
            else if ("汤煲".equals(title)) classId = "325";
        }

        Intent intent = new Intent(getContext(), RecipeListActivity.class);
        intent.putExtra("title", title);
        // Without a classId, RecipeListActivity receives only the title.
        if (classId != null) {
            intent.putExtra("classId", classId);
        }
        startActivity(intent);
    }
}
