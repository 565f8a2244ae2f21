/*
 * Robolectric tests that open the recipe detail, favourites, history, home and top-100 screens
 * against a test backend and a freshly reset Room database, then check both the views and the
 * stored rows through RecipeDao. Rows are seeded with recipe(), where a null viewed time keeps a
 * recipe out of history, and LiveData queries are read with value(). Screens load asynchronously,
 * so every check that depends on a load waits first with idleUntil or idleFor.
 */
package com.fenlato.cookbook.ui;

import static com.fenlato.cookbook.TestSupport.count;
import static com.fenlato.cookbook.TestSupport.idleFor;
import static com.fenlato.cookbook.TestSupport.idleUntil;
import static com.fenlato.cookbook.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlato.cookbook.MainActivity;
import com.fenlato.cookbook.R;
import com.fenlato.cookbook.TestSupport;
import com.fenlato.cookbook.data.local.AppDatabase;
import com.fenlato.cookbook.data.local.RecipeDao;
import com.fenlato.cookbook.data.model.CookRecipes;
import com.fenlato.cookbook.ui.detail.RecipeDetailActivity;
import com.fenlato.cookbook.ui.list.FavoritesActivity;
import com.fenlato.cookbook.ui.list.HistoryActivity;
import com.fenlato.cookbook.ui.list.Top100Activity;
import com.fenlato.cookbook.ui.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The recipe detail, favourites and history over Room. */
@RunWith(RobolectricTestRunner.class)
public class DetailFavoritesHistoryTest {
    /**
     * Fetched again in each setUp, after the reset, so the assertions read the database that
     * AppDatabase.getDatabase returns for the application.
     */
    private RecipeDao dao;

    @Before
    public void setUp() throws Exception {
        // The backend has to be running before any screen opens, because the detail, weekly and
        // ranked lists fetch from it as soon as they are created.
        TestSupport.startBackend();
        TestSupport.resetDatabase();
        // Taken only after resetDatabase, so no rows left by an earlier test are visible here.
        dao = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).recipeDao();
    }

    /**
     * Only the four fields the DAO rules depend on are set; a null viewed time means the recipe
     * has never been opened.
     */
    private static CookRecipes recipe(int id, String name, boolean favourite, Long viewed) {
        CookRecipes recipe = new CookRecipes();
        recipe.id = id;
        recipe.name = name;
        recipe.isFavorite = favourite;
        recipe.lastViewedTime = viewed;
        return recipe;
    }

    /**
     * Collects every emission, runs the looper until at least one has arrived, and returns the
     * last value collected, so a newer emission that lands while idling wins over the first.
     */
    private static <T> T value(LiveData<T> data) {
        List<T> values = new ArrayList<>();
        data.observeForever(values::add);
        idleUntil(() -> !values.isEmpty());
        return values.get(values.size() - 1);
    }

    private static List<String> names(List<CookRecipes> recipes) {
        List<String> names = new ArrayList<>();
        for (CookRecipes recipe : recipes) names.add(recipe.name);
        return names;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A detailGetState of 0 makes the screen fetch the ingredients and steps it lacks, while the
     * name, score and tag shown at once come straight from the extra.
     */
    @Test
    public void detailFetchesWhatItLacksAndListsIngredientsAndSteps() {
        CookRecipes listed = recipe(4, "宫保鸡丁", false, null);
        listed.score = "9.4";
        listed.isTop = 1;
        listed.remark = "人气榜上榜菜";
        listed.detailGetState = 0;
        RecipeDetailActivity detail = TestSupport.open(RecipeDetailActivity.class, new Intent().putExtra("recipe", listed));
        assertEquals("宫保鸡丁", text(detail.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("9.4", text(detail.getWindow().getDecorView(), R.id.tv_score));
        assertEquals("人气榜上榜菜", text(detail.getWindow().getDecorView(), R.id.tv_tag));
        LinearLayout steps = detail.findViewById(R.id.ll_steps);
        // Steps arrive only after the fetch, so the test waits for all three rows before it reads
        // the ingredient rows filled by the same reply.
        idleUntil(() -> steps.getChildCount() == 3);
        LinearLayout ingredients = detail.findViewById(R.id.ll_ingredients);
        assertEquals(2, ingredients.getChildCount());
        assertEquals("鸡胸肉", text(ingredients.getChildAt(0), R.id.tv_name));
        assertEquals("300克", text(ingredients.getChildAt(0), R.id.tv_amount));
        assertEquals("3", text(steps.getChildAt(2), R.id.tv_step_number));
        assertEquals("下鸡丁花生翻炒勾汁", text(steps.getChildAt(2), R.id.tv_step_desc));
        // Only the first step has a picture.
        assertEquals(View.VISIBLE, steps.getChildAt(0).findViewById(R.id.iv_step).getVisibility());
        assertEquals(View.GONE, steps.getChildAt(1).findViewById(R.id.iv_step).getVisibility());
        // The first step's picture is loaded asynchronously as well, so the test waits until the
        // ImageView holds a drawable.
        idleUntil(() -> ((ImageView) steps.getChildAt(0).findViewById(R.id.iv_step)).getDrawable() != null);
        // Opening it put it in history.
        assertTrue(dao.getRecipeById(4).lastViewedTime > 0);

        // Tapping the heart stores the favourite flag, and the viewed time written when the screen
        // opened stays set.
        detail.findViewById(R.id.btn_favorite).performClick();
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(1, dao.isFavorite(4));
        assertNotNull(dao.getRecipeById(4).lastViewedTime);
        // Reopened from a card bound before the heart was tapped (a parcelled Intent hands over a
        // copy), it stays a favourite and in history.
        RecipeDetailActivity again = TestSupport.open(RecipeDetailActivity.class, new Intent().putExtra("recipe", recipe(4, "宫保鸡丁", false, null)));
        assertEquals(1, dao.isFavorite(4));
        assertNotNull(dao.getRecipeById(4).lastViewedTime);
        // This tap turns the favourite off, which shows the toggle acts on the stored state (1)
        // rather than on the stale false flag carried in the extra.
        again.findViewById(R.id.btn_favorite).performClick();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, dao.isFavorite(4));
    }

    @Test
    public void detailFailuresAndNoRecipe() {
        // Id 999 gets no detail from the backend, so the fetch fails and the screen shows a
        // failure toast.
        CookRecipes missing = recipe(999, "无此菜", false, null);
        missing.detailGetState = 0;
        TestSupport.open(RecipeDetailActivity.class, new Intent().putExtra("recipe", missing));
        idleUntil(() -> "获取详情失败".equals(ShadowToast.getTextOfLatestToast()));

        // An Intent with no recipe extra makes the screen finish straight away.
        assertTrue(TestSupport.open(RecipeDetailActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void favouritesListTheStoredOnesNewestIdFirst() {
        // Ids 1 and 3 are favourites and id 2 is not, so the list holds two rows with id 3 first;
        // the viewed times play no part in this order.
        dao.insert(recipe(1, "番茄炒蛋", true, 10L));
        dao.insert(recipe(2, "红烧肉", false, 20L));
        dao.insert(recipe(3, "麻婆豆腐", true, null));
        FavoritesActivity favourites = TestSupport.open(FavoritesActivity.class, new Intent());
        RecyclerView list = favourites.findViewById(R.id.rv_favorites);
        idleUntil(() -> count(list) == 2);
        assertEquals("麻婆豆腐", text(row(list, 0), R.id.tv_title));
        assertEquals("番茄炒蛋", text(row(list, 1), R.id.tv_title));
        int primary = ContextCompat.getColor(favourites, R.color.primary);
        // A favourite's heart carries the primary colour applied with SRC_ATOP.
        assertEquals(new PorterDuffColorFilter(primary, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) row(list, 0).findViewById(R.id.iv_favorite)).getColorFilter());

        // Row 1 is id 1, and the click starts the detail screen with that recipe as a serializable
        // extra.
        row(list, 1).performClick();
        assertEquals("番茄炒蛋", ((CookRecipes) shadowOf(favourites).getNextStartedActivity().getSerializableExtra("recipe")).name);

        // Unfavouring takes it off the list; it stays in history.
        row(list, 0).findViewById(R.id.iv_favorite).performClick();
        // The list is driven by the stored favourites, so removing one shrinks it from 2 rows to 1
        // without reopening the screen.
        idleUntil(() -> count(list) == 1);
        assertNotNull(dao.getRecipeById(3));

        // The explore button starts search and also finishes the favourites screen.
        favourites.findViewById(R.id.btn_explore).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void historyListsViewedOnesAndClearingKeepsFavourites() {
        // Viewed at 1000, 3000 and 2000 ms, ids 1 to 3 list as 红烧肉, 麻婆豆腐, 番茄炒蛋; id 4 has no viewed
        // time, so it is left out and the list holds 3 rows.
        dao.insert(recipe(1, "番茄炒蛋", true, 1000L));
        dao.insert(recipe(2, "红烧肉", false, 3000L));
        dao.insert(recipe(3, "麻婆豆腐", false, 2000L));
        dao.insert(recipe(4, "未看过", true, null));
        HistoryActivity history = TestSupport.open(HistoryActivity.class, new Intent());
        // The history screen reuses the favourites layout, so its list has the same id and only
        // the title text differs.
        RecyclerView list = history.findViewById(R.id.rv_favorites);
        idleUntil(() -> count(list) == 3);
        assertEquals("历史浏览", text(history.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("红烧肉", text(row(list, 0), R.id.tv_title));
        assertEquals("番茄炒蛋", text(row(list, 2), R.id.tv_title));

        // Clearing is confirmed through a dialog, and nothing is removed until its positive button
        // is pressed.
        history.findViewById(R.id.iv_clear_history).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> count(list) == 0);
        // Both favourites survive the clear, listed newest id first: id 4, then id 1.
        assertEquals(List.of("未看过", "番茄炒蛋"), names(value(dao.getFavorites())));
    }

    @Test
    public void daoRules() {
        // Insert replaces the whole row.
        dao.insert(recipe(1, "番茄炒蛋", true, 5L));
        // The second insert of id 1 overwrites the favourite flag and the viewed time, resetting
        // both.
        dao.insert(recipe(1, "番茄炒蛋", false, null));
        assertEquals(0, dao.isFavorite(1));
        assertEquals(null, dao.getRecipeById(1).lastViewedTime);
        dao.updateFavoriteStatus(1, true);
        assertEquals(1, dao.isFavorite(1));

        // History: the 20 most recently viewed, newest first.
        for (int id = 2; id <= 26; id++) {
            dao.insert(recipe(id, "菜" + id, false, null));
            // Ids 2 to 26 give 25 rows viewed at 2000 to 26000 ms; the limit of 20 keeps ids 26
            // down to 7, so 菜26 comes first and 菜7 is at index 19.
            dao.updateHistory(id, 1000L * id);
        }
        List<CookRecipes> history = value(dao.getHistory());
        assertEquals(20, history.size());
        assertEquals("菜26", history.get(0).name);
        assertEquals("菜7", history.get(19).name);

        // After clearHistory no row has a viewed time, yet id 1 stays a favourite because clearing
        // touches history only.
        dao.clearHistory();
        assertEquals(0, value(dao.getHistory()).size());
        assertEquals(List.of("番茄炒蛋"), names(value(dao.getFavorites())));
    }

    @Test
    public void weeklyHeartsShowTheStoredState() {
        // Id 2 is 红烧肉, which is row 1 of the weekly grid and row 0 of the top-100 list, so those
        // two hearts must show as stored.
        dao.insert(recipe(2, "红烧肉", true, null));
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        RecyclerView weekly = main.findViewById(R.id.rv_weekly_popular);
        idleUntil(() -> count(weekly) == 10);
        Top100Activity top = TestSupport.open(Top100Activity.class, new Intent());
        RecyclerView ranked = top.findViewById(R.id.rv_list);
        idleUntil(() -> count(ranked) == 10);
        // After the rows appear, the hearts are tinted from a database read, so a short idle lets
        // that read finish.
        idleFor(100);
        int primary = ContextCompat.getColor(main, R.color.primary);
        int white = ContextCompat.getColor(main, android.R.color.white);
        // An unfavoured weekly heart is white, while an unfavoured ranked heart (checked below) is
        // slate_400.
        assertEquals(tint(white), heart(weekly, 0));
        assertEquals(tint(primary), heart(weekly, 1));
        assertEquals(tint(primary), heart(ranked, 0));

        // Unfavoured elsewhere, as in the detail screen, the hearts show it when bound again.
        dao.updateFavoriteStatus(2, false);
        // The lists do not observe the database, so a rebind is forced; on binding, each heart
        // reads the stored state again.
        weekly.getAdapter().notifyDataSetChanged();
        ranked.getAdapter().notifyDataSetChanged();
        idleFor(100);
        assertEquals(tint(white), heart(weekly, 1));
        assertEquals(tint(ContextCompat.getColor(main, R.color.slate_400)), heart(ranked, 0));
    }

    /**
     * Builds the filter the screens are expected to put on a heart, so the comparison covers both
     * the colour and the SRC_ATOP mode.
     */
    private static PorterDuffColorFilter tint(int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    private static ColorFilter heart(RecyclerView list, int position) {
        return ((ImageView) row(list, position).findViewById(R.id.iv_favorite)).getColorFilter();
    }
}
