/*
 * Shows a paged list of recipes for one meal slot, chosen by the "type" extra, and fetches them
 * from RecipeRepository.getHaveMeals. onCreate reads the extras, builds the views and starts a
 * first load. After that, pull-to-refresh reloads page one, and scrolling the NestedScrollView to
 * its exact bottom asks for the next page. Both paths go through loadData, which shares isLoading,
 * isLastPage and currentPage with the scroll listener and the network callback. The page counter
 * only moves once a successful response comes back.
 */
package com.fenlato.cookbook.ui.inspiration;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.data.RecipeRepository;
import com.fenlato.cookbook.data.model.ApiResponse;
import com.fenlato.cookbook.data.model.CookHaveMealsVO;
import com.fenlato.cookbook.data.model.CookRecipes;
import com.fenlato.cookbook.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InspirationActivity extends AppCompatActivity {

    private InspirationListAdapter adapter;
    /**
     * Next page a load-more asks for. It stays at 1 until the first page returns, then goes up by
     * one for each non-empty page.
     */
    private int currentPage = 1;
    /**
     * True while a request is in flight, so refresh and the scroll listener cannot start a second
     * one.
     */
    private boolean isLoading = false;
    /**
     * Set once a page returns fewer than PAGE_SIZE items. It blocks load-more until a refresh
     * clears it.
     */
    private boolean isLastPage = false;
    private static final int PAGE_SIZE = 10;

    private String title;
    private String type; // breakfast, afternoon, midnight

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspiration);

        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");

        setupViews();
        // The first load is a refresh, so it asks for page 1 and shows the spinner.
        loadData(type, true);
    }

    private NestedScrollView nestedScrollView;
    /**
     * Assigned in setupViews. loadData uses swipeRefresh, so setupViews must run before the first
     * load.
     */
    private SwipeRefreshLayout swipeRefresh;

    private void setupViews() {
        TextView tvTitle = findViewById(R.id.tv_title);
        // A missing title extra leaves the layout's own text in place.
        if (title != null) {
            tvTitle.setText(title);
        }

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.primary);
        swipeRefresh.setOnRefreshListener(() -> loadData(type, true));

        nestedScrollView = findViewById(R.id.nested_scroll_view);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the child's height minus the viewport
                // height. For example, content 2400 px tall in a 1600 px view fires at scrollY
                // 800. The test is exact equality, so only a scroll that lands on that value loads
                // more.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // Reached bottom
                    if (!isLoading && !isLastPage) {
                        loadData(type, false);
                    }
                }
            }
        });

        RecyclerView rv = findViewById(R.id.rv_list);
        rv.setLayoutManager(new LinearLayoutManager(this));

        // Init empty adapter
        List<CookRecipes> list = new ArrayList<>();
        adapter = new InspirationListAdapter(list);
        rv.setAdapter(adapter);
    }

    private void loadData(String type, boolean clear) {
        // A refresh or load-more asked for while a request is in flight is dropped. The in-flight
        // callback still clears the spinner.
        if (isLoading)
            return;
        isLoading = true;

        if (clear) {
            // currentPage is reset when page 1 comes back, so a failed refresh keeps the paging.
            isLastPage = false;
            swipeRefresh.setRefreshing(true);
        }

        // Maps the meal type to a time code passed to getHaveMeals. Any other type, including
        // null, leaves time unset.
        String time = "";
        if ("breakfast".equals(type))
            time = "32";
        else if ("afternoon".equals(type))
            time = "33";
        else if ("midnight".equals(type))
            time = "37";

        String userId = UserManager.getUserId(this);

        // A refresh always asks for page 1 and a load-more asks for currentPage. The third
        // argument is passed as null.
        RecipeRepository.getInstance().getHaveMeals(userId, time, null, clear ? 1 : currentPage,
                PAGE_SIZE,
                new Callback<ApiResponse<CookHaveMealsVO>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<CookHaveMealsVO>> call,
                            Response<ApiResponse<CookHaveMealsVO>> response) {
                        isLoading = false;
                        swipeRefresh.setRefreshing(false);
                        // Success needs a 2xx response with a body and a non-null data object.
                        // Anything else shows a toast and leaves the list and page counter as they
                        // were.
                        if (response.isSuccessful() && response.body() != null &&
                                response.body().data != null) {
                            List<CookRecipes> newData = response.body().data.recipess;
                            // A null recipe list counts as an empty page, which also marks the
                            // last page.
                            if (newData == null)
                                newData = new ArrayList<>();
                            if (clear)
                                currentPage = 1;

                            if (newData.size() < PAGE_SIZE) {
                                isLastPage = true;
                            }

                            if (clear) {
                                adapter.updateData(newData);
                            } else {
                                adapter.addData(newData);
                            }

                            // An empty page leaves the counter alone. For example, a refresh
                            // returning 10 items resets it to 1 and then to 2, so the next scroll
                            // asks for page 2.
                            if (!newData.isEmpty()) {
                                currentPage++;
                            }
                        } else {
                            Toast.makeText(InspirationActivity.this, "加载失败", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<CookHaveMealsVO>> call, Throwable t) {
                        // A network failure only clears the flag and spinner, so the next scroll
                        // or refresh retries the same page.
                        isLoading = false;
                        swipeRefresh.setRefreshing(false);
                        Toast.makeText(InspirationActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
