/*
 * Shows one recipe passed in through the launching intent as a serialized CookRecipes, and first
 * fetches its full detail from RecipeRepository when detailGetState is 0. setupViews fills the
 * header fields and wires the back and favorite buttons. loadData turns the JSON strings in
 * ingredientDetail and instruction into inflated rows. A successful fetch copies the detail fields
 * into the same recipe object and reruns both. checkFavoriteStatus and toggleFavorite write the
 * recipe through the DAO's insert before their targeted update calls, with the recipe field and
 * isFavorite carrying the state between all these steps.
 */
package com.fenlato.cookbook.ui.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlato.cookbook.R;
import com.fenlato.cookbook.data.RecipeRepository;
import com.fenlato.cookbook.data.local.AppDatabase;
import com.fenlato.cookbook.data.model.ApiResponse;
import com.fenlato.cookbook.data.model.CookRecipes;
import com.fenlato.cookbook.data.model.RecipeDetail;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecipeDetailActivity extends AppCompatActivity {

    /**
     * The recipe on screen; the fetch callback fills its detail fields in place, so later views
     * and database writes see them.
     */
    private CookRecipes recipe;
    private ProgressBar progressBar;
    private ImageView ivFavorite;
    /**
     * Mirrors the stored favorite state: it is read from the database in checkFavoriteStatus,
     * flipped on each tap, and drives the icon tint.
     */
    private boolean isFavorite = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_detail);

        // The caller must put a CookRecipes under the key "recipe"; without it the screen closes
        // at once and nothing below runs.
        recipe = (CookRecipes) getIntent().getSerializableExtra("recipe");
        if (recipe == null) {
            finish();
            return;
        }

        progressBar = findViewById(R.id.progress_bar);

        // Must run before checkFavoriteStatus, because it assigns ivFavorite, which
        // updateFavoriteIcon tints.
        setupViews();
        
        // Lazy Load Logic: Check detailGetState
        if (recipe.detailGetState != null && recipe.detailGetState == 0) {
             // Only an exact 0 sends the request; a null state falls through to loadData, which
             // builds rows from whatever JSON strings the intent's recipe already holds.
             fetchDetail();
        } else {
             // Already good, load data
             loadData();
        }
        
        // Runs right after the fetch is started, not after it finishes, so the copy written to the
        // database here has the fields the recipe arrived with.
        checkFavoriteStatus();
    }

    private void fetchDetail() {
        // Without an id nothing is requested, the progress bar never shows, and the header stays
        // as set up from the intent's fields.
        if (recipe.id == null) return;
        
        progressBar.setVisibility(View.VISIBLE);
        RecipeRepository.getInstance().getRecipeDetail(recipe.id, new Callback<ApiResponse<CookRecipes>>() {
             @Override
             public void onResponse(Call<ApiResponse<CookRecipes>> call, Response<ApiResponse<CookRecipes>> response) {
                 progressBar.setVisibility(View.GONE);
                 if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                      // Only these five fields and the state are copied; everything else, such as
                      // name and score, keeps its value from the intent.
                      CookRecipes fullRecipe = response.body().data;
                      
                      recipe.ingredient = fullRecipe.ingredient;
                      recipe.ingredientDetail = fullRecipe.ingredientDetail;
                      recipe.instruction = fullRecipe.instruction;
                      recipe.tip = fullRecipe.tip;
                      recipe.coverDetail = fullRecipe.coverDetail;
                      // Marks the detail as loaded, so this recipe object no longer passes
                      // onCreate's fetch check.
                      recipe.detailGetState = 1;
                      
                      // Refresh UI
                      setupViews();
                      // setupViews reruns to show the fetched tip, cover and description, and
                      // rebinds the button listeners to the same actions.
                      loadData();
                 } else {
                     // On this path loadData never ran, so a response without data leaves the
                     // ingredient and step lists empty and the header showing only intent fields.
                     Toast.makeText(RecipeDetailActivity.this, "获取详情失败", Toast.LENGTH_SHORT).show();
                 }
             }
             
             @Override
             public void onFailure(Call<ApiResponse<CookRecipes>> call, Throwable t) {
                 progressBar.setVisibility(View.GONE);
                 Toast.makeText(RecipeDetailActivity.this, "网络错误: " + t.getMessage(), Toast.LENGTH_SHORT).show();
             }
        });
    }

    private void setupViews() {

        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        
        ivFavorite = findViewById(R.id.iv_favorite);
        findViewById(R.id.btn_favorite).setOnClickListener(v -> toggleFavorite());
        
        ImageView ivHeader = findViewById(R.id.iv_header);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvScore = findViewById(R.id.tv_score);
        TextView tvDesc = findViewById(R.id.tv_desc);
        TextView tvTips = findViewById(R.id.tv_tips);
        TextView tvTag = findViewById(R.id.tv_tag);

        // 处理 Top100 详细介绍展示
        if (recipe.isTop != null && recipe.isTop == 1) {
            // Top entries show remark in the tag and ingredient as the description with an empty
            // fallback; other recipes hide the tag and get a placeholder text instead.
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(recipe.remark != null ? recipe.remark : "TOP 100");
            tvDesc.setText(recipe.ingredient != null ? recipe.ingredient : "");
        } else {
            tvTag.setVisibility(View.GONE);
            tvDesc.setText(recipe.ingredient != null ? recipe.ingredient : "暂无简介，请参考步骤");
        }
        
        tvName.setText(recipe.name);
        tvScore.setText(recipe.score != null ? recipe.score : "暂无评分");
        
        tvTips.setText(recipe.tip != null ? recipe.tip : "暂无贴士");

        // coverDetail is filled by the fetch, so on the fetch path this first call loads what the
        // intent's recipe held, and the rerun after the response loads the fetched cover.
        Glide.with(this).load(recipe.coverDetail).into(ivHeader);
        
        // Hide stats row
        findViewById(R.id.stat_time).setVisibility(View.GONE);
        findViewById(R.id.stat_difficulty).setVisibility(View.GONE);
        findViewById(R.id.stat_calorie).setVisibility(View.GONE);
    }
    
    private void setupStat(int id, int iconRes, String title, String value) {
        View view = findViewById(id);
        ((ImageView)view.findViewById(R.id.iv_icon)).setImageResource(iconRes);
        ((TextView)view.findViewById(R.id.tv_label)).setText(title);
        ((TextView)view.findViewById(R.id.tv_value)).setText(value);
    }

    private void loadData() {
        Gson gson = new Gson();

        // Load Ingredients
        LinearLayout llIngredients = findViewById(R.id.ll_ingredients);
        // Clearing first keeps a second loadData call, as after a fetch, from doubling the rows.
        llIngredients.removeAllViews();
        if (!TextUtils.isEmpty(recipe.ingredientDetail)) {
            try {
                Type type = new TypeToken<List<RecipeDetail.Ingredient>>(){}.getType();
                // Gson parses the string as a JSON array of name and amount objects; malformed
                // JSON throws before any row is added and is caught below, leaving the list empty.
                List<RecipeDetail.Ingredient> ingredients = gson.fromJson(recipe.ingredientDetail, type);
                if (ingredients != null) {
                    for (RecipeDetail.Ingredient ing : ingredients) {
                        // Inflate tag
                        View tagView = LayoutInflater.from(this).inflate(R.layout.item_detail_ingredient, llIngredients, false);
                        ((TextView)tagView.findViewById(R.id.tv_name)).setText(ing.name);
                        ((TextView)tagView.findViewById(R.id.tv_amount)).setText(ing.amount);
                        llIngredients.addView(tagView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Load Steps
        LinearLayout llSteps = findViewById(R.id.ll_steps);
        llSteps.removeAllViews();
        if (!TextUtils.isEmpty(recipe.instruction)) {
             try {
                Type type = new TypeToken<List<RecipeDetail.Step>>(){}.getType();
                List<RecipeDetail.Step> steps = gson.fromJson(recipe.instruction, type);
                if (steps != null) {
                    for (int i=0; i<steps.size(); i++) {
                        // i is zero-based while the label is one-based, so the first step shows
                        // "1".
                        RecipeDetail.Step step = steps.get(i);
                        View item = LayoutInflater.from(this).inflate(R.layout.item_detail_step, llSteps, false);
                        ((TextView)item.findViewById(R.id.tv_step_number)).setText(String.valueOf(i+1));
                        ((TextView)item.findViewById(R.id.tv_step_desc)).setText(step.text);
                        
                        ImageView ivStep = item.findViewById(R.id.iv_step);
                        
                        // Each step row is freshly inflated, so hiding the image here affects only
                        // that row.
                        if (!TextUtils.isEmpty(step.url)) {
                            Glide.with(this)
                                .load(step.url)
                                .centerCrop()
                                .into(ivStep);
                        } else {
                            // No step image: hide the ImageView
                            ivStep.setVisibility(View.GONE);
                        }
                        
                        llSteps.addView(item);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void checkFavoriteStatus() {
        if (recipe.id != null) {
            // The DAO query runs synchronously on this thread, and any result above zero counts as
            // favorited.
            isFavorite = AppDatabase.getDatabase(this).recipeDao().isFavorite(recipe.id) > 0;
            recipe.isFavorite = isFavorite;
            updateFavoriteIcon();
            
            // Add to history
            recipe.lastViewedTime = System.currentTimeMillis();
            AppDatabase.getDatabase(this).recipeDao().insert(recipe); // Ensure it exists
            // insert first makes sure a row exists, then updateHistory stamps the view time onto
            // it by id.
            AppDatabase.getDatabase(this).recipeDao().updateHistory(recipe.id, recipe.lastViewedTime);
        }
    }

    private void toggleFavorite() {
        // The flag and icon flip even without an id; only the database write and the toast depend
        // on it.
        isFavorite = !isFavorite;
        updateFavoriteIcon();
        if (recipe.id != null) {
            recipe.isFavorite = isFavorite;
            // insert comes first so updateFavoriteStatus has a row to change when the recipe was
            // not yet stored.
            AppDatabase.getDatabase(this).recipeDao().insert(recipe);
            AppDatabase.getDatabase(this).recipeDao().updateFavoriteStatus(recipe.id, isFavorite);
            Toast.makeText(this, isFavorite ? "已收藏" : "已取消收藏", Toast.LENGTH_SHORT).show();
        }
    }

    private void updateFavoriteIcon() {
        if (isFavorite) {
            ivFavorite.setColorFilter(getResources().getColor(R.color.primary));
        } else {
            ivFavorite.setColorFilter(getResources().getColor(android.R.color.white));
        }
    }
}
