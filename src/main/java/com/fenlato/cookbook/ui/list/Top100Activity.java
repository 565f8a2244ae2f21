/*
 * Shows a paged ranking of recipes fetched from RecipeRepository, ten per page, and lets each row
 * be marked or unmarked as a favourite in the local database. onCreate wires the views and asks
 * for page 1. Pull-to-refresh and scrolling to the end both call loadData, and the isLoading flag
 * keeps that to one request at a time. currentPage, isLoading and isLastPage are shared by the
 * scroll listener and the network callback, which advances the page and sets the end-of-list flag
 * from the size of each reply.
 */
package com.fenlato.cookbook.ui.list;

import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Top100Activity extends AppCompatActivity {

    /**
     * Also the end-of-list test: a reply shorter than this means there are no more pages.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Next page number to request when appending; it moves one past each non-empty page that
     * arrives.
     */
    private int currentPage = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;

    private SwipeRefreshLayout swipeRefresh;
    private FavoritesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_100);

        setupViews();
        loadData(true);
    }

    private void setupViews() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.primary);
        swipeRefresh.setOnRefreshListener(() -> loadData(true));

        RecyclerView rvList = findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        // Toggling a row writes the recipe into the local database when it becomes a favourite and
        // deletes it when it is unmarked.
        adapter = new FavoritesAdapter(new ArrayList<>(), (recipe, isFav) -> {
            if (isFav) {
                AppDatabase.getDatabase(this).recipeDao().insert(recipe);
            } else {
                AppDatabase.getDatabase(this).recipeDao().delete(recipe);
            }
        }, true);
        rvList.setAdapter(adapter);

        // 滚动加载
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                if (!isLoading && !isLastPage) {
                    // Fires when the last adapter item is on screen: with 11 items, first visible
                    // position 5 and 6 children, 5 + 6 >= 11 loads the next page. The check on
                    // pastVisibleItems skips the -1 that findFirstVisibleItemPosition returns when
                    // no item is laid out.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems >= 0) {
                        loadData(false);
                    }
                }
            }
        });
    }

    private void loadData(boolean isRefresh) {
        // A call made while a request is in flight is dropped, a refresh included, so at most one
        // page request is outstanding.
        if (isLoading)
            return;
        isLoading = true;

        if (isRefresh) {
            // currentPage is reset when page 1 comes back, so a failed refresh keeps the paging.
            isLastPage = false;
            swipeRefresh.setRefreshing(true);
        }

        // A refresh asks for page 1 without touching currentPage yet; an append asks for
        // currentPage.
        RecipeRepository.getInstance().getTop100Recipes(isRefresh ? 1 : currentPage, PAGE_SIZE, new Callback<ApiResponse<List<CookRecipes>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<CookRecipes>>> call,
                                   Response<ApiResponse<List<CookRecipes>>> response) {
                // Both callbacks clear isLoading first, so a later scroll or refresh can start
                // again whatever the outcome.
                isLoading = false;
                swipeRefresh.setRefreshing(false);

                if (response.isSuccessful() && response.body() != null) {
                    List<CookRecipes> newData = response.body().data;
                    // A successful reply with no data list is treated as an empty page, which also
                    // marks the list as finished.
                    if (newData == null)
                        newData = new ArrayList<>();
                    if (isRefresh)
                        currentPage = 1;

                    // Example: a refresh returning 10 recipes leaves isLastPage false and
                    // currentPage at 2; a following page of 7 sets isLastPage and moves
                    // currentPage to 3, and the scroll listener stops asking.
                    if (newData.size() < PAGE_SIZE) {
                        isLastPage = true;
                    }

                    // A refresh replaces the rows, and a later page is appended after them.
                    if (isRefresh) {
                        adapter.updateData(newData);
                    } else {
                        adapter.addData(newData);
                    }

                    // An empty page leaves currentPage where it is.
                    if (!newData.isEmpty()) {
                        currentPage++;
                    }
                } else {
                    // An HTTP error or missing body shows a message and leaves the page state
                    // untouched, so the same page is asked for next time.
                    Toast.makeText(Top100Activity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<CookRecipes>>> call, Throwable t) {
                isLoading = false;
                swipeRefresh.setRefreshing(false);
                Toast.makeText(Top100Activity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
