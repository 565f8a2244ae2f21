/*
 * Searches recipes for a typed query and shows them in a list that grows page by page as the user
 * scrolls to its end. A query from the keyboard's search action or the text button starts a
 * refresh, pull-to-refresh repeats the current query, and the scroll listener asks for the next
 * page. All three go through performSearch, which shares isLoading, isLastPage, currentPage and
 * currentQuery with them so that one request runs at a time. Results replace the list on a refresh
 * and are appended otherwise, and the adapter's favorite callback saves or removes a recipe in the
 * local database.
 */
package com.fenlato.cookbook.ui.search;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.data.RecipeRepository;
import com.fenlato.cookbook.data.local.AppDatabase;
import com.fenlato.cookbook.data.model.ApiResponse;
import com.fenlato.cookbook.data.model.CookRecipes;
import com.fenlato.cookbook.ui.list.FavoritesAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends AppCompatActivity {

    private SwipeRefreshLayout swipeRefresh;
    private FavoritesAdapter adapter;
    
    // 分页相关变量
    private int currentPage = 1;
    /**
     * Page size sent with every request; a page with fewer rows than this marks the end of the
     * results.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * True from the moment a request is sent until its callback runs; it blocks both scroll loads
     * and new searches.
     */
    private boolean isLoading = false;
    /**
     * Set once a page comes back short, which stops further scroll loads until the next refresh
     * clears it.
     */
    private boolean isLastPage = false;
    /**
     * Last submitted non-empty query; null until the first search, which keeps scroll loads from
     * starting before then.
     */
    private String currentQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        
        setupViews();
    }

    private void setupViews() {
        View back = findViewById(R.id.iv_back);
        back.setOnClickListener(v -> onBackPressed());

        EditText etSearch = findViewById(R.id.et_search);
        TextView tvCancel = findViewById(R.id.tv_cancel);

        // 初始化 SwipeRefreshLayout
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.primary);
        swipeRefresh.setEnabled(false); // 初始禁用，发起搜索后启用
        swipeRefresh.setOnRefreshListener(() -> {
            // Pulling before any query is set only stops the spinner.
            if (currentQuery != null && !currentQuery.isEmpty()) {
                performSearch(currentQuery, true);
            } else {
                swipeRefresh.setRefreshing(false);
            }
        });
        
        // 初始化列表
        RecyclerView recyclerView = findViewById(R.id.rv_search_results);
        
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        
        // Turning a row's favorite on stores the recipe in the local database, and turning it off
        // deletes it.
        adapter = new FavoritesAdapter(new ArrayList<>(), (recipe, isFavorite) -> {
            if (isFavorite) {
                AppDatabase.getDatabase(SearchActivity.this).recipeDao().insert(recipe);
            } else {
                AppDatabase.getDatabase(SearchActivity.this).recipeDao().delete(recipe);
            }
        });
        recyclerView.setAdapter(adapter);
        
        // 添加滚动监听实现分页
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                if (!isLoading && !isLastPage) {
                    // The last item is on screen when the first visible position plus the visible
                    // count reaches the total: with 10 items, first visible 4 and 6 visible, 4 + 6
                    // >= 10 loads the next page. The position check skips the case where nothing
                    // is laid out and the manager reports -1.
                    if (currentQuery != null && (visibleItemCount + firstVisibleItemPosition >= totalItemCount)
                            && firstVisibleItemPosition >= 0) {
                        performSearch(currentQuery, false);
                    }
                }
            }
        });

        // This button submits the typed text as a new search rather than cancelling; empty text is
        // ignored.
        tvCancel.setOnClickListener(v -> {
            String query = etSearch.getText().toString();
            if (!query.isEmpty()) {
                currentQuery = query;
                swipeRefresh.setEnabled(true);
                performSearch(query, true);
            }
        });
        
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String query = v.getText().toString();
                if (!query.isEmpty()) {
                    currentQuery = query;
                    swipeRefresh.setEnabled(true);
                    performSearch(query, true);
                }
                // The search action is consumed even for empty text, so the keyboard does not run
                // its default handling.
                return true;
            }
            return false;
        });
    }
    
    private void performSearch(String query, boolean isRefresh) {
        // Any call made while a request is running is dropped, including a refresh. A new query
        // is searched once the running request answers.
        if (isLoading) return;
        
        isLoading = true;
        if (isRefresh) {
            // A refresh asks for page 1. currentPage is reset when that page comes back, so a
            // failed refresh keeps the paging.
            isLastPage = false;
            swipeRefresh.setRefreshing(true); // 显示刷新动画
        }
        
        // A refresh always asks for page 1; a scroll load asks for currentPage, the page after the
        // last non-empty one.
        RecipeRepository.getInstance().searchRecipes(query, isRefresh ? 1 : currentPage, PAGE_SIZE, new Callback<ApiResponse<List<CookRecipes>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<CookRecipes>>> call, Response<ApiResponse<List<CookRecipes>>> response) {
                // isLoading is cleared first so that the follow-up search below is not dropped by
                // the guard at the top.
                isLoading = false;
                swipeRefresh.setRefreshing(false);
                // A new query submitted while this request ran was dropped; search it instead.
                if (!query.equals(currentQuery)) {
                    performSearch(currentQuery, true);
                    return;
                }
                
                if (response.isSuccessful() && response.body() != null) {
                    List<CookRecipes> recipes = response.body().data;
                    // A missing data list counts as an empty page, which ends paging below and
                    // leaves currentPage unchanged.
                    if (recipes == null) {
                        recipes = new ArrayList<>();
                    }
                    // Trace: a refresh that returns 10 rows sets currentPage to 1 here and then to
                    // 2 below, so the next scroll load asks for page 2.
                    if (isRefresh) currentPage = 1;
                    
                    // Example: 10 results keep paging open, while 7 or 0 results mark this as the
                    // last page.
                    if (recipes.size() < PAGE_SIZE) {
                        isLastPage = true;
                    }
                    
                    // A refresh replaces the whole list; a scroll load appends to it.
                    if (isRefresh) {
                        adapter.updateData(recipes);
                    } else {
                        adapter.addData(recipes);
                    }
                    
                    // 增加页码
                    if (!recipes.isEmpty()) {
                        currentPage++;
                    }
                } else {
                    // An unsuccessful or empty-bodied response leaves the list and all paging
                    // values as they were.
                    Toast.makeText(SearchActivity.this, "搜索失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<CookRecipes>>> call, Throwable t) {
                // A failure clears the same state as a response, so the next scroll or refresh can
                // retry.
                isLoading = false;
                swipeRefresh.setRefreshing(false);
                if (!query.equals(currentQuery)) {
                    performSearch(currentQuery, true);
                    return;
                }
                Toast.makeText(SearchActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
