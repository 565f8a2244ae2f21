/*
 * Robolectric tests on a fixed 360x640 dp screen that drive the home and category tabs, the class
 * and title recipe lists, top 100, monthly best, local snacks, search and inspiration screens,
 * plus the asset-backed category and mock-data lookups. Each test starts the test backend and
 * resets the database, then opens the screens through TestSupport. Helpers read the next Intent a
 * screen started from its Robolectric shadow, collect row texts, scroll a NestedScrollView to its
 * bottom to trigger paging, and fire a SwipeRefreshLayout's listener the way a pull would. Loads
 * are asynchronous, so counts are awaited with idleUntil, and idleFor is used where the test must
 * show that nothing more arrives.
 */
package com.fenlato.cookbook.ui;

import static com.fenlato.cookbook.TestSupport.count;
import static com.fenlato.cookbook.TestSupport.idleFor;
import static com.fenlato.cookbook.TestSupport.idleUntil;
import static com.fenlato.cookbook.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlato.cookbook.MainActivity;
import com.fenlato.cookbook.R;
import com.fenlato.cookbook.TestSupport;
import com.fenlato.cookbook.data.CategoryRepository;
import com.fenlato.cookbook.data.MockDataManager;
import com.fenlato.cookbook.data.local.AppDatabase;
import com.fenlato.cookbook.data.model.CookRecipes;
import com.fenlato.cookbook.ui.detail.RecipeDetailActivity;
import com.fenlato.cookbook.ui.inspiration.InspirationActivity;
import com.fenlato.cookbook.ui.inspiration.InspirationEntranceActivity;
import com.fenlato.cookbook.ui.list.RecipeListActivity;
import com.fenlato.cookbook.ui.list.Top100Activity;
import com.fenlato.cookbook.ui.monthly.MonthlyBestActivity;
import com.fenlato.cookbook.ui.search.SearchActivity;
import com.fenlato.cookbook.ui.snacks.LocalSnacksActivity;
import com.fenlato.cookbook.util.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Home, categories, the recipe lists, top 100, monthly best, snacks, search, inspiration. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeAndListsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        TestSupport.resetDatabase();
    }

    /**
     * Robolectric removes the Intent from its queue as it is returned, so each call sees the next
     * start, and null once none are left.
     */
    private static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    private static void assertOpened(Activity from, Class<?> type) {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /**
     * View.NO_ID means the row view is itself the TextView, as in the category grid; otherwise the
     * text is looked up inside the row.
     */
    private static List<String> titles(RecyclerView list, int textId) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            View row = row(list, i);
            titles.add(((TextView) (textId == View.NO_ID ? row : row.findViewById(textId))).getText().toString());
        }
        return titles;
    }

    private static void scrollToEnd(NestedScrollView scroll) {
        // The largest scroll offset is the content height minus the viewport height; for example,
        // a 2000 px child in an 800 px view scrolls to 1200, which reaches the bottom the paging
        // listens for.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
    }

    /**
     * SwipeRefreshLayout.setRefreshing does not call the listener, so the private listener field
     * is read by reflection and onRefresh is called, just as a pull gesture would.
     */
    private static void pullToRefresh(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void homeTab() throws Exception {
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        RecyclerView weekly = main.findViewById(R.id.rv_weekly_popular);
        idleUntil(() -> count(weekly) == 10);

        // Banners advance by themselves, and each opens its screen.
        RecyclerView banners = main.findViewById(R.id.rv_feature_banners);
        // Waiting 3.5 s with no input lets the banners' own timer move the first visible position
        // away from 0.
        idleFor(3500);
        assertNotEquals(0, ((LinearLayoutManager) banners.getLayoutManager()).findFirstVisibleItemPosition());
        // The first three banners, in order, open top 100, monthly best and local snacks.
        Class<?>[] bannerScreens = {Top100Activity.class, MonthlyBestActivity.class, LocalSnacksActivity.class};
        for (int i = 0; i < bannerScreens.length; i++) {
            row(banners, i).performClick();
            assertOpened(main, bannerScreens[i]);
        }

        row(main.findViewById(R.id.rv_categories), 0).performClick();
        Intent list = started(main);
        assertEquals("家常菜", list.getStringExtra("title"));
        // The first category is 家常菜, and its list is opened with class id 302.
        assertEquals("302", list.getStringExtra("classId"));
        main.findViewById(R.id.search_bar).performClick();
        assertOpened(main, SearchActivity.class);

        // The weekly grid pages on reaching the end and stops after the short third page.
        NestedScrollView scroll = main.findViewById(R.id.nested_scroll_view);
        // Pages come in 10, 10 and 5 rows; each scroll to the bottom loads the next page, giving
        // 20 and then 25.
        for (int expected : new int[]{20, 25}) {
            scrollToEnd(scroll);
            idleUntil(() -> count(weekly) == expected);
        }
        // The third page came back short, so a further scroll to the bottom requests nothing and
        // the count stays at 25.
        scrollToEnd(scroll);
        idleFor(300);
        assertEquals(25, count(weekly));
        // A failed refresh keeps the pages shown, and the end stays the end.
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh);
        // Port 1 on the loopback address refuses connections, so the refresh fails.
        TestSupport.useBackend("http://127.0.0.1:1/toolapi/");
        scroll.scrollTo(0, 0);
        pullToRefresh(swipe);
        // A failed refresh still stops the spinner, and the 25 rows already shown are kept.
        idleUntil(() -> !swipe.isRefreshing());
        TestSupport.startBackend();
        // The backend works again, yet the end reached before the failure still holds, so no
        // fourth page is requested.
        scrollToEnd(scroll);
        idleFor(300);
        assertEquals(25, count(weekly));
        scroll.scrollTo(0, 0);
        // A successful refresh replaces the grid with the first page of 10 rows.
        pullToRefresh(swipe);
        idleUntil(() -> count(weekly) == 10);

        // The heart stores and removes the favourite.
        View card = row(weekly, 1);
        card.findViewById(R.id.fl_favorite).performClick();
        assertEquals(1, AppDatabase.getDatabase(main).recipeDao().isFavorite(2));
        card.findViewById(R.id.fl_favorite).performClick();
        assertEquals(0, AppDatabase.getDatabase(main).recipeDao().isFavorite(2));

        card.performClick();
        Intent detail = started(main);
        assertEquals(RecipeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("红烧肉", ((CookRecipes) detail.getSerializableExtra("recipe")).name);
    }

    @Test
    public void categoryTab() {
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        main.findViewById(R.id.tab_category).performClick();
        idleFor(100);
        RecyclerView primary = main.findViewById(R.id.rv_primary_category);
        RecyclerView grid = main.findViewById(R.id.rv_secondary_category);
        // The category tab opens with 6 primary groups and 9 entries in the grid for the first
        // group.
        assertEquals(6, count(primary));
        assertEquals(9, count(grid));

        row(primary, 1).performClick();
        idleFor(100);
        // The second group lists 小吃 and 零食 first, then the header 地方小吃 and its first entry 广东小吃.
        assertEquals(List.of("小吃", "零食", "地方小吃", "广东小吃"), titles(grid, View.NO_ID).subList(0, 4));
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        // The header at position 2 takes 2 spans, while an entry like position 3 takes 1.
        assertEquals(2, spans.getSpanSize(2));
        assertEquals(1, spans.getSpanSize(3));
        row(grid, 2).performClick();
        assertNull("a header opens nothing", started(main));
        row(grid, 3).performClick();
        Intent list = started(main);
        assertEquals("广东小吃", list.getStringExtra("title"));
        assertEquals("511", list.getStringExtra("classId"));

        main.findViewById(R.id.iv_search).performClick();
        assertOpened(main, SearchActivity.class);
    }

    @Test
    public void recipeListsTop100AndSnacks() {
        // With a class id the list holds the 3 recipes of class 224, and the toolbar shows the
        // title passed in.
        RecipeListActivity byClass = TestSupport.open(RecipeListActivity.class,
                new Intent().putExtra("title", "川菜").putExtra("classId", "224"));
        RecyclerView classList = byClass.findViewById(R.id.recycler_view);
        idleUntil(() -> count(classList) == 3);
        assertEquals(List.of("麻婆豆腐", "宫保鸡丁", "水煮鱼"), titles(classList, R.id.tv_title));
        assertEquals("川菜", ((TextView) byClass.findViewById(R.id.tv_title)).getText().toString());

        // Given only a title and no class id, the list still loads, here the single recipe 白切鸡.
        RecipeListActivity byTitle = TestSupport.open(RecipeListActivity.class, new Intent().putExtra("title", "粤菜"));
        RecyclerView titleList = byTitle.findViewById(R.id.recycler_view);
        idleUntil(() -> count(titleList) == 1);
        assertEquals(List.of("白切鸡"), titles(titleList, R.id.tv_title));

        Top100Activity top = TestSupport.open(Top100Activity.class, new Intent());
        RecyclerView ranked = top.findViewById(R.id.rv_list);
        idleUntil(() -> count(ranked) == 10);
        for (int expected : new int[]{20, 25}) {
            // Scrolling to the last row loads the next page, going from 10 to 20 and then to 25
            // rows.
            ranked.scrollToPosition(count(ranked) - 1);
            idleUntil(() -> count(ranked) == expected);
        }
        // Row 24 is the last of the short third page, so nothing further loads.
        ranked.scrollToPosition(24);
        idleFor(300);
        assertEquals(25, count(ranked));
        TextView rank = row(ranked, 0).findViewById(R.id.tv_rank);
        assertEquals(View.VISIBLE, rank.getVisibility());
        assertEquals("1", rank.getText().toString());
        assertEquals("红烧肉", ((TextView) row(ranked, 0).findViewById(R.id.tv_title)).getText().toString());
        // The rank is the position plus one, so row 11 shows 12.
        assertEquals("12", ((TextView) row(ranked, 11).findViewById(R.id.tv_rank)).getText().toString());

        LocalSnacksActivity snacks = TestSupport.open(LocalSnacksActivity.class, new Intent());
        // The ninth snack entry opens the recipe list for 湖北小吃 with class id 519.
        row(snacks.findViewById(R.id.recycler_view), 8).performClick();
        Intent list = started(snacks);
        assertEquals("湖北小吃", list.getStringExtra("title"));
        assertEquals("519", list.getStringExtra("classId"));
    }

    @Test
    public void monthlyBest() {
        MonthlyBestActivity monthly = TestSupport.open(MonthlyBestActivity.class, new Intent());
        RecyclerView months = monthly.findViewById(R.id.rv_months);
        RecyclerView rest = monthly.findViewById(R.id.rv_content);
        TextView champion = monthly.findViewById(R.id.tv_champion_title);
        // The first month's champion sits apart from the list, so the rest is numbered from 2 and
        // fills 9 rows at first.
        idleUntil(() -> count(rest) == 9);
        assertEquals(3, count(months));
        assertEquals("红烧肉", champion.getText().toString());
        assertEquals("2. 水煮鱼", ((TextView) row(rest, 0).findViewById(R.id.tv_title)).getText().toString());
        // Scrolling the page to the bottom loads more entries, taking the list to 11 rows.
        scrollToEnd(monthly.findViewById(R.id.nested_scroll_view));
        idleUntil(() -> count(rest) == 11);

        // A month tapped while another loads is loaded after it.
        View february = row(months, 1);
        View january = row(months, 2);
        february.performClick();
        // January is tapped while February is still loading, so January ends up shown, with 清炒时蔬
        // as champion and 7 other rows.
        january.performClick();
        idleUntil(() -> "清炒时蔬".contentEquals(champion.getText()));
        assertEquals(7, count(rest));
        // Tapping February again shows its champion, 小馄饨, and 4 other rows.
        february.performClick();
        idleUntil(() -> "小馄饨".contentEquals(champion.getText()));
        assertEquals(4, count(rest));
        // The champion button opens the detail of whichever champion is shown now.
        monthly.findViewById(R.id.btn_champion_detail).performClick();
        assertEquals("小馄饨", ((CookRecipes) started(monthly).getSerializableExtra("recipe")).name);

        // Left before the reply, the screen takes it without loading the picture.
        MonthlyBestActivity left = Robolectric.buildActivity(MonthlyBestActivity.class).setup().destroy().get();
        idleUntil(() -> "红烧肉".contentEquals(((TextView) left.findViewById(R.id.tv_champion_title)).getText()));
    }

    @Test
    public void search() {
        SearchActivity search = TestSupport.open(SearchActivity.class, new Intent());
        EditText query = search.findViewById(R.id.et_search);
        RecyclerView results = search.findViewById(R.id.rv_search_results);
        SwipeRefreshLayout swipe = search.findViewById(R.id.swipe_refresh);

        // Searching with an empty box sends no request, leaves the list empty and keeps
        // pull-to-refresh disabled.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleFor(300);
        assertFalse("an empty query sends nothing", swipe.isEnabled());
        assertEquals(0, count(results));

        // A query submitted while another runs is searched after it.
        query.setText("红烧");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        query.setText("豆腐");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The second query, 豆腐, is run after the first, and its single result 麻婆豆腐 is what stays
        // on screen.
        idleUntil(() -> count(results) == 1);
        assertEquals(List.of("麻婆豆腐"), titles(results, R.id.tv_title));

        query.setText("红烧");
        // After cancel, the list shows 红烧肉 first and pull-to-refresh is enabled.
        search.findViewById(R.id.tv_cancel).performClick();
        idleUntil(() -> "红烧肉".contentEquals(((TextView) row(results, 0).findViewById(R.id.tv_title)).getText()));
        assertTrue(swipe.isEnabled());
    }

    @Test
    public void inspirationByMealTime() {
        InspirationEntranceActivity entrance = TestSupport.open(InspirationEntranceActivity.class, new Intent());
        RecyclerView meals = entrance.findViewById(R.id.rv_inspiration);
        assertEquals(3, count(meals));
        // Each row holds the title and type the Intent should carry, then the expected recipe
        // names joined by commas, in list order.
        String[][] expected = {
                {"元气早餐", "breakfast", "番茄炒蛋,皮蛋瘦肉粥,小馄饨,热干面"},
                {"惬意下午茶", "afternoon", "鸡蛋仔,虾饺,驴打滚,桂花糕,水果酸奶杯"},
                {"深夜食堂", "midnight", "小馄饨,红油抄手,章鱼烧,蚵仔煎"}};
        for (int i = 0; i < expected.length; i++) {
            row(meals, i).performClick();
            Intent intent = started(entrance);
            assertEquals(expected[i][0], intent.getStringExtra("title"));
            assertEquals(expected[i][1], intent.getStringExtra("type"));
            InspirationActivity list = TestSupport.open(InspirationActivity.class, intent);
            RecyclerView recipes = list.findViewById(R.id.rv_list);
            // The expected row count is the number of names in the list, for example 5 for the
            // afternoon list.
            int size = expected[i][2].split(",").length;
            idleUntil(() -> count(recipes) == size);
            assertEquals(String.join(",", titles(recipes, R.id.tv_title)), expected[i][2]);
        }
        // Asking twice returns the same user id, so the id is stored rather than made anew on each
        // call.
        String user = UserManager.getUserId(entrance);
        assertEquals("the id is kept", user, UserManager.getUserId(entrance));
    }

    @Test
    public void assetLookups() {
        CategoryRepository categories = CategoryRepository.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("302", categories.findIdByName("家常菜"));
        // The lookup also reaches a grandchild under a child category, while an unknown name or a
        // null name gives null.
        assertEquals("a grandchild", "515", categories.findIdByName("江南小吃"));
        assertNull(categories.findIdByName("甜点"));
        assertNull(categories.findIdByName(null));

        MockDataManager mock = MockDataManager.getInstance(RuntimeEnvironment.getApplication());
        // The mock assets hold 10 top, 12 monthly and 8 weekly recipes, and an unknown id gives
        // null.
        assertEquals(10, mock.getTopRecipes().size());
        assertEquals(12, mock.getMonthlyRecipes().size());
        assertEquals(8, mock.getWeeklyRecipes().size());
        assertEquals("可乐鸡翅", mock.getRecipeById(25).name);
        assertNull(mock.getRecipeById(999));
        // Random picks come from the weekly recipes, so asking for 20 returns only the 8 there
        // are.
        List<CookRecipes> five = mock.getRandomRecipes(5);
        assertEquals(5, five.size());
        assertTrue(mock.getWeeklyRecipes().containsAll(five));
        assertEquals(8, mock.getRandomRecipes(20).size());
    }
}
