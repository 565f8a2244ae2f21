/*
 * Shows a paged recipe list for one category. It is fetched by classId when that extra is present
 * and by title otherwise. onCreate reads the extras, builds the views and runs a first load. After
 * that, pull-to-refresh reloads page one, and the RecyclerView scroll listener asks for the next
 * page once the last row is on screen. loadData, the shared callback and the listener coordinate
 * through isLoading, isLastPage and currentPage, while favourite toggles are saved to or removed
 * from the local database.
 */
package com.fenlato.cookbook.ui.list;

import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecipeListActivity extends AppCompatActivity {

    private FavoritesAdapter adapter;
    private String title;
    private String classId;

    private SwipeRefreshLayout swipeRefresh;
    private int currentPage = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private static final int PAGE_SIZE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_list);

        title = getIntent().getStringExtra("title");
        classId = getIntent().getStringExtra("classId");

        setupViews();
        loadData(true);
    }

    private void setupViews() {
        TextView tvTitle = findViewById(R.id.tv_title);
        // Without a tv_title in the layout, the title goes to the window title instead. A null
        // title changes neither.
        if (title != null && tvTitle != null) {
            tvTitle.setText(title);
        } else if (title != null) {
            setTitle(title);
        }

        if (findViewById(R.id.iv_back) != null) {
            findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        }

        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.primary);
        swipeRefresh.setOnRefreshListener(() -> loadData(true));

        RecyclerView rv = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);

        // Unfavouriting here only deletes the stored row and does not clear the flag by id as the
        // history screen does.
        adapter = new FavoritesAdapter(new ArrayList<CookRecipes>(),
                (recipe, isFavorite) -> {
                    // Save or remove the favorite locally
                    AppDatabase db = AppDatabase
                            .getDatabase(RecipeListActivity.this);
                    if (isFavorite) {
                        db.recipeDao().insert(recipe);
                    } else {
                        db.recipeDao().delete(recipe);
                    }
                });
        rv.setAdapter(adapter);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads more once the first visible position plus the visible count reaches the
                // total. For example, 10 items with rows 6 to 9 on screen gives 6 + 4 = 10 and
                // fires. With no rows the first position is -1, which the check excludes.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                if (!isLoading && !isLastPage) {
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems >= 0) {
                        loadData(false);
                    }
                }
            }
        });
    }

    private void loadData(boolean isRefresh) {
        // The scroll listener fires many times per gesture, so this guard keeps to one page
        // request at a time.
        if (isLoading)
            return;
        isLoading = true;

        if (isRefresh) {
            // currentPage is reset when page 1 comes back, so a failed refresh keeps the paging.
            isLastPage = false;
            swipeRefresh.setRefreshing(true);
        }

        // One callback serves both endpoints, which return the same ApiResponse of a recipe list.
        Callback<ApiResponse<List<CookRecipes>>> callback = new Callback<ApiResponse<List<CookRecipes>>>() {
            @Override
            public void onResponse(
                    Call<ApiResponse<List<CookRecipes>>> call,
                    Response<ApiResponse<List<CookRecipes>>> response) {
                isLoading = false;
                swipeRefresh.setRefreshing(false);

                // Success needs a 2xx response with a body. A null data list counts as an empty
                // page and ends paging.
                if (response.isSuccessful() && response.body() != null) {
                    List<CookRecipes> newList = response.body().data;
                    if (newList == null)
                        newList = new ArrayList<>();
                    if (isRefresh)
                        currentPage = 1;

                    // With PAGE_SIZE 10, a page of 7 sets isLastPage and stops the scroll listener
                    // until a refresh.
                    if (newList.size() < PAGE_SIZE) {
                        isLastPage = true;
                    }

                    if (isRefresh) {
                        adapter.updateData(newList);
                    } else {
                        adapter.addData(newList);
                    }

                    // For example, a refresh returning 10 rows resets the counter to 1 and then 2,
                    // so the next scroll asks for page 2. An empty page leaves the counter
                    // unchanged.
                    if (!newList.isEmpty()) {
                        currentPage++;
                    }
                } else {
                    Toast.makeText(RecipeListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(
                    Call<ApiResponse<List<CookRecipes>>> call,
                    Throwable t) {
                // A failure clears the flags and spinner but keeps the list and page counter, so
                // the next scroll retries the same page.
                isLoading = false;
                swipeRefresh.setRefreshing(false);
                Toast.makeText(RecipeListActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        };

        // classId takes precedence, and title is the category key only when no classId was passed.
        // Both calls get the same page and size.
        if (classId != null) {
            RecipeRepository.getInstance().getRecipesByClassId(classId, isRefresh ? 1 : currentPage,
                    PAGE_SIZE, callback);
        } else {
            RecipeRepository.getInstance().getCategoryRecipes(title, isRefresh ? 1 : currentPage, PAGE_SIZE,
                    callback);
        }
    }
}
