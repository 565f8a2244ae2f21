/*
 * Shows the best recipes of a chosen month: a month strip, a champion card for the first recipe of
 * page 1 and a list of the rest, ten per page. fetchMonths fills the strip and loads the first
 * month. Tapping a month, pulling to refresh and scrolling the NestedScrollView to its bottom all
 * go through loadData. currentMonth, currentPage, isLoading and isLastPage are shared by those
 * entry points and the network callbacks, and a reply for a month that is no longer current is
 * discarded in favour of reloading currentMonth. The champion image's tag carries the recipe that
 * the detail button opens.
 */
package com.fenlato.cookbook.ui.monthly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.fenlato.cookbook.R;
import com.fenlato.cookbook.data.RecipeRepository;
import com.fenlato.cookbook.data.model.ApiResponse;
import com.fenlato.cookbook.data.model.CookRecipes;
import com.fenlato.cookbook.ui.adapter.MonthAdapter;
import com.fenlato.cookbook.ui.detail.RecipeDetailActivity;
import com.fenlato.cookbook.ui.list.MonthlyAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MonthlyBestActivity extends AppCompatActivity {

    private static final int PAGE_SIZE = 10;
    private int currentPage = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Month label whose recipes are shown; it is null until fetchMonths picks one, and until then
     * refresh and paging do nothing.
     */
    private String currentMonth;

    private NestedScrollView nestedScrollView;
    private MonthlyAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;

    // Champion views
    private View championContainer;
    private ImageView ivChampion;
    private TextView tvChampionTitle, tvChampionDesc, tvChampionScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_best);

        setupViews();
        fetchMonths();
    }

    private void setupViews() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        // 冠军所在的CardView父视图，找不到时退回冠军图片
        ViewParent championCard = findViewById(R.id.iv_champion_image).getParent().getParent().getParent();
        // championContainer is used only to hide the champion for an empty first page and to show
        // it again for a non-empty one, so it is either the whole card or just the image.
        championContainer = championCard instanceof CardView ? (View) championCard : findViewById(R.id.iv_champion_image);

        ivChampion = findViewById(R.id.iv_champion_image);
        tvChampionTitle = findViewById(R.id.tv_champion_title);
        tvChampionDesc = findViewById(R.id.tv_champion_desc);
        tvChampionScore = findViewById(R.id.tv_champion_score);

        findViewById(R.id.btn_champion_detail).setOnClickListener(v -> {
            // The tag is null until bindChampion runs, so a press before the first page arrives
            // does nothing.
            Object tag = ivChampion.getTag();
            if (tag instanceof CookRecipes) {
                Intent intent = new Intent(this, RecipeDetailActivity.class);
                intent.putExtra("recipe", (CookRecipes) tag);
                startActivity(intent);
            }
        });

        // 1. Swipe Refresh
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.primary);
        // With no month chosen yet there is nothing to reload, so the spinner that the gesture
        // started is stopped at once.
        swipeRefresh.setOnRefreshListener(() -> {
            if (currentMonth != null) {
                loadData(currentMonth, true);
            } else {
                swipeRefresh.setRefreshing(false);
            }
        });

        // 2. NestedScrollView Pagination
        nestedScrollView = findViewById(R.id.nested_scroll_view);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll is at its bottom when scrollY equals the child height minus the
                // viewport height: with content 3000 px tall in a 1800 px view, the next page
                // loads at scrollY 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    if (!isLoading && !isLastPage && currentMonth != null) {
                        loadData(currentMonth, false);
                    }
                }
            }
        });

        // 3. Months RecyclerView
        RecyclerView rvMonths = findViewById(R.id.rv_months);
        rvMonths.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // 4. Content RecyclerView
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // Rows start empty; loadData fills them with every recipe after the champion.
        adapter = new MonthlyAdapter(new ArrayList<>());
        rvContent.setAdapter(adapter);
    }

    private void fetchMonths() {
        // Looked up again here because setupViews keeps rvMonths only as a local.
        RecyclerView rvMonths = findViewById(R.id.rv_months);
        RecipeRepository.getInstance().getMonthHonors(new Callback<ApiResponse<List<String>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<String>>> call,
                    Response<ApiResponse<List<String>>> response) {
                // An unsuccessful, null or empty month list leaves the strip without an adapter
                // and loads no recipes.
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    List<String> months = response.body().data;
                    if (!months.isEmpty()) {
                        // Tapping a month makes it current before loading; if a load is already
                        // running, loadData drops the call and that load's callback later reloads
                        // currentMonth.
                        MonthAdapter monthAdapter = new MonthAdapter(months, month -> {
                            currentMonth = month;
                            loadData(month, true);
                        });
                        rvMonths.setAdapter(monthAdapter);

                        // Auto select first month
                        currentMonth = months.get(0);
                        loadData(currentMonth, true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<String>>> call, Throwable t) {
                // Dummy months on failure
                List<String> dummyMonths = new ArrayList<>();
                dummyMonths.add("2026年02月");
                dummyMonths.add("2026年01月");
                dummyMonths.add("2025年12月");

                MonthAdapter monthAdapter = new MonthAdapter(dummyMonths, month -> {
                    currentMonth = month;
                    loadData(month, true);
                });
                rvMonths.setAdapter(monthAdapter);
                currentMonth = dummyMonths.get(0);
                loadData(currentMonth, true);
            }
        });
    }

    private void loadData(String month, boolean isRefresh) {
        // Only one request runs at a time; a call made meanwhile, such as a month tap, is caught
        // up by the month check in the callbacks.
        if (isLoading)
            return;
        isLoading = true;

        if (isRefresh) {
            // currentPage is reset when page 1 comes back, so a failed refresh keeps the paging.
            isLastPage = false;
            swipeRefresh.setRefreshing(true);
        }

        // A refresh asks for page 1 of the given month; an append asks for currentPage.
        RecipeRepository.getInstance().getMonthlyBestRecipes(isRefresh ? 1 : currentPage, PAGE_SIZE, month,
                new Callback<ApiResponse<List<CookRecipes>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<List<CookRecipes>>> call,
                            Response<ApiResponse<List<CookRecipes>>> response) {
                        isLoading = false;
                        swipeRefresh.setRefreshing(false);
                        // A month tapped while this page loaded was dropped; load it instead.
                        if (!month.equals(currentMonth)) {
                            // isLoading was cleared just above, so this refresh is not dropped,
                            // and the stale reply's data is never shown.
                            loadData(currentMonth, true);
                            return;
                        }

                        if (response.isSuccessful() && response.body() != null) {
                            List<CookRecipes> newData = response.body().data;
                            if (newData == null)
                                newData = new ArrayList<>();
                            // Example: a refresh returning 10 recipes puts the first on the
                            // champion card and 9 in the list, leaves isLastPage false and moves
                            // currentPage to 2; the size test counts the champion too.
                            if (isRefresh)
                                currentPage = 1;

                            if (newData.size() < PAGE_SIZE) {
                                isLastPage = true;
                            }

                            if (isRefresh) {
                                // An empty first page hides the champion and clears the list.
                                championContainer.setVisibility(newData.isEmpty() ? View.GONE : View.VISIBLE);
                                if (!newData.isEmpty()) {
                                    bindChampion(newData.get(0));
                                    // Rest of the recipes
                                    if (newData.size() > 1) {
                                        // Index 0 already went to the champion, so the list gets
                                        // positions 1 onward, 9 rows for a full page.
                                        adapter.updateData(newData.subList(1, newData.size()));
                                    } else {
                                        adapter.updateData(new ArrayList<>());
                                    }
                                } else {
                                    adapter.updateData(new ArrayList<>());
                                }
                            } else {
                                // Later pages have no champion, so every recipe is appended to the
                                // list.
                                adapter.addData(newData);
                            }

                            // An empty page leaves currentPage unchanged.
                            if (!newData.isEmpty()) {
                                currentPage++;
                            }
                        } else {
                            // An HTTP error or missing body keeps the page state, so the same page
                            // is asked for on the next attempt.
                            Toast.makeText(MonthlyBestActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<List<CookRecipes>>> call, Throwable t) {
                        isLoading = false;
                        swipeRefresh.setRefreshing(false);
                        // As in onResponse, a failure for a month that is no longer current
                        // reloads currentMonth instead of showing an error.
                        if (!month.equals(currentMonth)) {
                            loadData(currentMonth, true);
                            return;
                        }
                        Toast.makeText(MonthlyBestActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void bindChampion(CookRecipes champion) {
        // Set before the destroyed check, so the detail button gets the recipe even when the image
        // is not loaded.
        ivChampion.setTag(champion);
        // Glide refuses a destroyed activity, as when the screen was left before the reply.
        if (!isDestroyed()) {
            Glide.with(this).load(champion.cover).centerCrop().into(ivChampion);
        }
        tvChampionTitle.setText(champion.name);
        // The description line shows the ingredient field, empty when it is null, and the score
        // falls back to "0.0".
        tvChampionDesc.setText(champion.ingredient != null ? champion.ingredient : "");
        tvChampionScore.setText(champion.score != null ? champion.score : "0.0");
    }
}
