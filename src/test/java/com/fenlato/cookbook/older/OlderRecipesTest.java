/*
 * Robolectric tests for the older recipe screens, run against the stub backend, whose fixed data
 * sets the expected counts and names. setUp resets the search class and recommend list in
 * DataLink, so state from one test does not leak into the next. The helpers read a list's names
 * row by row, reach a fragment's private page counter by reflection, and run a search as the
 * keyboard's search key would. The tests cover the home lists, keyword and multi-class search with
 * paging, the class tree, and detail and collecting. They also cover the meal, menu and ranking
 * lists, the collection DAO, the presenter's replies, and the class and parsing helpers.
 */
package com.fenlato.cookbook.older;

import static com.fenlato.cookbook.TestSupport.count;
import static com.fenlato.cookbook.TestSupport.idleFor;
import static com.fenlato.cookbook.TestSupport.idleUntil;
import static com.fenlato.cookbook.TestSupport.row;
import static com.fenlato.cookbook.older.LeadMainMineTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.TestSupport;
import com.fenlato.cookbook.activity.AllClassificationActivity;
import com.fenlato.cookbook.activity.ClassSearchActivity;
import com.fenlato.cookbook.activity.CookRecipesDetailActivity;
import com.fenlato.cookbook.activity.HaveMealsRecommendActivity;
import com.fenlato.cookbook.activity.MainActivity;
import com.fenlato.cookbook.activity.MenuPopActivity;
import com.fenlato.cookbook.activity.MenuPopRecipesActivity;
import com.fenlato.cookbook.activity.MyCollectionActivity;
import com.fenlato.cookbook.activity.SearchActivity;
import com.fenlato.cookbook.activity.TopCookRecipesActivity;
import com.fenlato.cookbook.core.Constant;
import com.fenlato.cookbook.core.DataLink;
import com.fenlato.cookbook.database.CookRecipesDao;
import com.fenlato.cookbook.enums.ClassEnum;
import com.fenlato.cookbook.presenter.CookPresenter;
import com.fenlato.cookbook.presenter.entity.CookRecipes;
import com.fenlato.cookbook.presenter.view.ICookView;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The older recipe screens, the presenter, the collection and the class helpers. */
@RunWith(RobolectricTestRunner.class)
public class OlderRecipesTest {
    /**
     * The stub's base URL, used to build image and endpoint addresses that some tests point the
     * app at.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        base = TestSupport.startBackend();
        DataLink.recommendRecipesList = null;
        DataLink.setSearchClass("", 0, false);
    }

    /**
     * These hosts put their page fragment in android.R.id.content, unlike the tabbed main screen,
     * which needs the resumed-fragment scan.
     */
    private static Fragment page(FragmentActivity host) {
        return host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Each row is scrolled into view before it is read, since a RecyclerView binds only rows near
     * the viewport. A list with no adapter gives an empty result.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /**
     * Reads a private int field named page declared on the fragment's own class. Renaming it makes
     * getDeclaredField throw NoSuchFieldException.
     */
    private static int pageField(Fragment fragment) throws ReflectiveOperationException {
        Field page = fragment.getClass().getDeclaredField("page");
        page.setAccessible(true);
        return page.getInt(fragment);
    }

    private static void search(EditText box, String text) {
        box.setText(text);
        // Sends the same editor action as the keyboard's search key, so the screen's action
        // listener runs as it would for a user.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Only the id and name are set; every other field keeps the entity's default.
     */
    private static CookRecipes recipe(int id, String name) {
        CookRecipes recipe = new CookRecipes();
        recipe.setId(id);
        recipe.setName(name);
        return recipe;
    }

    @Test
    public void homeListsRecommendsInTwoColumnsAndItsButtonsSetTheClass() {
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        RecyclerView left = main.findViewById(R.id.cooklist1);
        RecyclerView right = main.findViewById(R.id.cooklist2);
        // Home splits recommends across two columns, and the stub's first page fills five rows in
        // each.
        idleUntil(() -> count(left) == 5 && count(right) == 5);
        assertEquals("番茄炒蛋", names(left).get(0));
        assertEquals("红烧肉", names(right).get(0));

        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // Load more appends a page, taking the left column from five rows to ten. The wait also
        // requires the refresh layout to be back in its idle state.
        refresh.autoLoadMore();
        idleUntil(() -> count(left) == 10 && refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        // Refresh replaces the rows with the first page again instead of appending.
        idleUntil(() -> count(left) == 5);

        // The plain search box clears the class id and keeps the last name.
        Object[][] buttons = {{R.id.zaoCan, "562", "早餐", HaveMealsRecommendActivity.class},
                {R.id.yeXiao, "566", "夜宵", HaveMealsRecommendActivity.class}, {R.id.jianFei, "405", "减肥", SearchActivity.class},
                {R.id.jiaChangCai, "302", "家常菜", SearchActivity.class}, {R.id.searchCookbook, "", "家常菜", SearchActivity.class}};
        // Each row gives a button, the class id and name it must leave in DataLink, and the screen
        // it opens. The plain search box comes last, so the name it keeps is the one set by the
        // button before it.
        for (Object[] button : buttons) {
            main.findViewById((Integer) button[0]).performClick();
            idleFor(50);
            assertEquals(button[1], DataLink.searchClassid);
            assertEquals(button[2], DataLink.searchClassName);
            assertEquals(((Class<?>) button[3]).getName(), nextStarted().getComponent().getClassName());
        }
        // The last meal button clicked leaves its picture in DataLink.haveMealsImg for the scene
        // screen.
        assertEquals(R.mipmap.wanshang, DataLink.haveMealsImg);
        main.findViewById(R.id.topCook).performClick();
        idleFor(50);
        assertEquals(TopCookRecipesActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.menuPop).performClick();
        idleFor(50);
        assertEquals(MenuPopActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The row click stores its recipe at once, so the name is checked without idling.
        row(right, 0).performClick();
        assertEquals("红烧肉", DataLink.checkCookRecipes.getName());
        assertEquals(CookRecipesDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void searchWithinTheClassPagesAndRollsBackAnEmptyPage() throws Exception {
        // The search screen starts filtered to this class, for which the stub returns six recipes.
        DataLink.setSearchClass(ClassEnum.JIA_CHANG_CAI);
        SearchActivity host = TestSupport.open(SearchActivity.class, new Intent());
        RecyclerView list = host.findViewById(R.id.cooklist);
        idleUntil(() -> count(list) == 6);
        search(host.findViewById(R.id.searchCook), "豆腐");
        idleUntil(() -> count(list) == 1);
        assertEquals(List.of("麻婆豆腐"), names(list));
        search(host.findViewById(R.id.searchCook), "没有这道菜");
        // A keyword with no match empties the list instead of keeping the old rows.
        idleUntil(() -> count(list) == 0);

        // An empty keyword warns and reloads the whole class, back to six rows.
        search(host.findViewById(R.id.searchCook), "");
        assertEquals("! 请输入查询信息", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> count(list) == 6);

        SmartRefreshLayout refresh = host.findViewById(R.id.refreshLayout);
        // With the box empty, load more must leave the same warning as the latest toast.
        refresh.autoLoadMore();
        idleFor(1500);
        assertEquals("no more to warn of without a keyword", "! 请输入查询信息", ShadowToast.getTextOfLatestToast());
        search(host.findViewById(R.id.searchCook), "红烧");
        idleUntil(() -> count(list) == 1);
        // Load more on a one-row result finds page 2 empty: the list keeps its single row and the
        // counter rolls back to 1.
        refresh.autoLoadMore();
        idleFor(1500);
        assertEquals(1, count(list));
        assertEquals("page 2 was empty", 1, pageField(page(host)));
        // A new search after a load-more that brought rows starts again at page 1.
        Field field = page(host).getClass().getDeclaredField("page");
        field.setAccessible(true);
        field.setInt(page(host), 2);
        search(host.findViewById(R.id.searchCook), "豆腐");
        // The wait is on the names, not the count, because the list already held one row before
        // this search.
        idleUntil(() -> names(list).equals(List.of("麻婆豆腐")));
        assertEquals(1, pageField(page(host)));
    }

    @Test
    public void classSearchQueriesSeveralClasses() {
        // Two comma-joined class ids are searched together, and the stub returns five recipes for
        // them.
        DataLink.setSearchClass("224,310", 2, true);
        ClassSearchActivity host = TestSupport.open(ClassSearchActivity.class, new Intent());
        RecyclerView list = host.findViewById(R.id.cooklist);
        idleUntil(() -> count(list) == 5);
        search(host.findViewById(R.id.searchCook), "丁");
        idleUntil(() -> count(list) == 1);
        assertEquals(List.of("宫保鸡丁"), names(list));
        search(host.findViewById(R.id.searchCook), "没有这道菜");
        idleUntil(() -> count(list) == 0);
    }

    @Test
    public void allClassesListHeadersAndOpenSearchForAnItem() {
        AllClassificationActivity host = TestSupport.open(AllClassificationActivity.class, new Intent());
        ViewGroup linkage = host.findViewById(R.id.linkage);
        // The linkage view's first child lists the groups and its second the classes. The 27 class
        // rows include group header rows, and row 0 is a header.
        RecyclerView groups = (RecyclerView) linkage.getChildAt(0);
        RecyclerView classes = (RecyclerView) linkage.getChildAt(1);
        assertEquals(5, count(groups));
        assertEquals(27, count(classes));
        assertEquals("常见菜式", ((TextView) row(classes, 0)).getText().toString());
        row(groups, 3).performClick();
        // Row 1 follows the header at row 0 and carries class 302. Clicking it sets that id and
        // opens the search screen.
        row(classes, 1).performClick();
        assertEquals("302", DataLink.searchClassid);
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void detailShowsMaterialsAndStepsAndCollects() {
        CookRecipes recipe = recipe(12, "蒸水蛋");
        recipe.setScore("8.9");
        // Ingredients and steps arrive as JSON arrays inside strings. Two ingredients give three
        // children in the material layout.
        recipe.setIngredientDetail("[{\"name\":\"鸡蛋\",\"amount\":\"2个\"},{\"name\":\"温水\",\"amount\":\"1碗\"}]");
        // The first step has an image on the stub and a <br /> tag that must render as a line
        // break. The second step has no url, so its cover is hidden.
        recipe.setInstruction("[{\"step\":\"1\",\"text\":\"蛋液<br />过筛\",\"url\":\"" + base + "img/s.png\"},{\"step\":\"2\",\"text\":\"蒸十分钟\"}]");
        DataLink.checkCookRecipes = recipe;
        CookRecipesDetailActivity host = TestSupport.open(CookRecipesDetailActivity.class, new Intent());
        LinearLayout materials = host.findViewById(R.id.materialLayout);
        LinearLayout steps = host.findViewById(R.id.cookingLayout);
        // Index 0 of each layout is not an item, so the two items sit at indexes 1 and 2.
        assertEquals(3, materials.getChildCount());
        assertEquals("温水", ((TextView) materials.getChildAt(2).findViewById(R.id.name)).getText().toString());
        assertEquals(3, steps.getChildCount());
        assertEquals("步骤 1", ((TextView) steps.getChildAt(1).findViewById(R.id.step)).getText().toString());
        assertEquals("蛋液\n过筛", ((TextView) steps.getChildAt(1).findViewById(R.id.text)).getText().toString());
        assertEquals(View.GONE, steps.getChildAt(2).findViewById(R.id.cover).getVisibility());
        // No tip is set on the recipe, so its card stays hidden.
        assertEquals("no tip", View.GONE, host.findViewById(R.id.tipCardView).getVisibility());

        // The DAO reads the same store the button writes, so collecting is checked in storage and
        // not only in the label.
        CookRecipesDao dao = new CookRecipesDao(host);
        TextView button = host.findViewById(R.id.collectionBtnText);
        host.findViewById(R.id.collectionBtn).performClick();
        // The first click collects at once: the label and the stored row change before any idling.
        assertEquals("已收藏", button.getText().toString());
        assertNotNull(dao.findById(12));
        idleFor(50);
        // The second click removes the stored row and restores the label.
        host.findViewById(R.id.collectionBtn).performClick();
        idleFor(50);
        assertEquals("收藏", button.getText().toString());
        assertNull(dao.findById(12));
    }

    @Test
    public void haveMealsMenusAndTop() {
        // The meal class and picture are put in DataLink before the screen opens, and the screen's
        // title and description follow that class.
        DataLink.setSearchClass(ClassEnum.ZAO_CAN);
        DataLink.haveMealsImg = R.mipmap.zaoshang;
        HaveMealsRecommendActivity meals = TestSupport.open(HaveMealsRecommendActivity.class, new Intent());
        RecyclerView mealList = meals.findViewById(R.id.cooklist);
        // The stub returns four recipes for this meal class.
        idleUntil(() -> count(mealList) == 4);
        assertEquals("每日早餐推荐", ((TextView) meals.findViewById(R.id.title)).getText().toString());
        assertEquals("元气早餐，开启活力一天", ((TextView) meals.findViewById(R.id.desc)).getText().toString());

        MenuPopActivity menus = TestSupport.open(MenuPopActivity.class, new Intent());
        RecyclerView menuList = menus.findViewById(R.id.menuList);
        idleUntil(() -> count(menuList) == 10);
        // Menu search filters by name: the first term matches no menu, the second exactly one.
        search(menus.findViewById(R.id.searchMenu), "火锅");
        idleUntil(() -> count(menuList) == 0);
        search(menus.findViewById(R.id.searchMenu), "小吃");
        idleUntil(() -> count(menuList) == 1);
        row(menuList, 0).performClick();
        assertEquals(MenuPopRecipesActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The click is only checked through its intent, so this screen is opened here by hand with
        // an empty intent.
        MenuPopRecipesActivity menu = TestSupport.open(MenuPopRecipesActivity.class, new Intent());
        RecyclerView recipes = menu.findViewById(R.id.cooklist);
        idleUntil(() -> count(recipes) == 6);
        assertEquals("鸡蛋仔", names(recipes).get(0));

        TopCookRecipesActivity top = TestSupport.open(TopCookRecipesActivity.class, new Intent());
        RecyclerView ranked = top.findViewById(R.id.cooklist);
        idleUntil(() -> count(ranked) == 10);
        ((SmartRefreshLayout) top.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Ranking pages hold ten rows each, and load more brings the second page.
        idleUntil(() -> count(ranked) == 20);
        assertEquals("1", ((TextView) row(ranked, 0).findViewById(R.id.rank)).getText().toString());
        // Rank numbers run over the whole list, so row index 10 shows 11 instead of starting again
        // at 1.
        assertEquals("ranks go on across pages", "11", ((TextView) row(ranked, 10).findViewById(R.id.rank)).getText().toString());
    }

    @Test
    public void collectionListsStoredRecipesAndClearsThemAll() {
        CookRecipesDao dao = new CookRecipesDao(RuntimeEnvironment.getApplication());
        // Cleared first so that only the two rows saved here are listed.
        dao.deleteAll();
        dao.save(recipe(3, "麻婆豆腐"));
        dao.save(recipe(7, "皮蛋瘦肉粥"));
        MyCollectionActivity host = TestSupport.open(MyCollectionActivity.class, new Intent());
        RecyclerView list = host.findViewById(R.id.cooklist);
        // The later-saved recipe, which also has the higher id, is listed first.
        assertEquals(List.of("皮蛋瘦肉粥", "麻婆豆腐"), names(list));

        // The title bar is the first child of the page root, and its third child holds the
        // actions. The first action asks for confirmation before clearing.
        ViewGroup bar = (ViewGroup) ((ViewGroup) page(host).requireView()).getChildAt(0);
        assertTrue(bar instanceof TitleBar);
        ViewGroup actions = (ViewGroup) bar.getChildAt(2);
        actions.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(50);
        // Confirming empties both the shown list and the store.
        assertEquals(0, count(list));
        assertTrue(dao.findAll().isEmpty());
    }

    @Test
    public void collectionDaoRules() {
        CookRecipesDao dao = new CookRecipesDao(RuntimeEnvironment.getApplication());
        dao.deleteAll();
        CookRecipes recipe = recipe(5, "清炒时蔬");
        recipe.setScore("8.6");
        dao.save(recipe);
        // Saving an id that is already stored is ignored, so the row keeps its first name.
        dao.save(recipe(5, "另一个名字"));
        assertEquals("save keeps the first row", 1, dao.findAll().size());
        assertEquals("清炒时蔬", dao.findById(5).getName());

        CookRecipes change = recipe(5, "清炒菜心");
        // update returns the number of rows changed and skips unset fields, so the score stays
        // 8.6. A recipe with no id matches nothing and returns 0.
        assertEquals(1, dao.update(change));
        assertEquals("清炒菜心", dao.findById(5).getName());
        assertEquals("empty fields keep their value", "8.6", dao.findById(5).getScore());
        assertEquals(0, dao.update(new CookRecipes()));

        dao.save(recipe(9, "葱油拌面"));
        // The most recently saved recipe, id 9, comes first in findAll.
        assertEquals("葱油拌面", dao.findAll().get(0).getName());
        // deleteById also returns the number of rows removed.
        assertEquals(1, dao.deleteById(5));
        assertNull(dao.findById(5));
    }

    /**
     * Records each callback as one string in call order: a success as code:size, a failure as its
     * message. Tests wait on the list's size.
     */
    private static class Recorder implements ICookView {
        final List<Object> results = new ArrayList<>();

        @Override
        public void success(int code, Object data) {
            // The data is assumed to be a list; anything else throws ClassCastException here.
            results.add(code + ":" + ((List<?>) data).size());
        }

        @Override
        public void failed(String msg) {
            results.add(msg);
        }
    }

    @Test
    public void presenterHandlesTheEnvelope() {
        Recorder view = new Recorder();
        CookPresenter presenter = new CookPresenter(view);
        // Page 1 of class 224 with no keyword; the stub answers with three recipes, recorded as
        // 1:3.
        presenter.queryCookRecipes(1, "224", null);
        idleUntil(() -> view.results.size() == 1);
        assertEquals("1:3", view.results.get(0));

        // A non-zero code hands on the server's message; a body that is no JSON fails plainly.
        Constant.cookQuery_url = base + "api/cook/recipesDetail";
        // The detail endpoint answers this query with an error envelope whose message ends in a
        // space, and that message is passed on unchanged.
        presenter.queryCookRecipes(1, "", "x");
        idleUntil(() -> view.results.size() == 2);
        assertEquals("no recipe ", view.results.get(1));
        // An image path returns a body that is not JSON, which gives the generic failure text.
        Constant.cookQuery_url = base + "img/broken.png";
        presenter.queryCookRecipes(1, "", "x");
        idleUntil(() -> view.results.size() == 3);
        assertEquals("加载失败", view.results.get(2));
        // A connection error gives the same generic text as a bad body, so the view cannot tell
        // the two apart.
        Constant.cookQuery_url = "http://127.0.0.1:9/none";
        presenter.queryCookRecipes(1, "", "x");
        idleUntil(() -> view.results.size() == 4);
        assertEquals("加载失败", view.results.get(3));
    }

    @Test
    public void classHelpersAndParsing() {
        // Falls back to 0 when the base class list is empty, so an empty list fails the check
        // instead of throwing.
        assertEquals(302, Constant.getBaseCookClassList().size() > 0 ? Constant.getBaseCookClassById(302).getId() : 0);
        // An unknown id gives null from both lookups rather than an exception.
        assertNull(Constant.getBaseCookClassById(1));
        assertEquals(224, DataLink.getClassDetail(224).getId());
        assertNull(DataLink.getClassDetail(1));
        // Five top-level recipe classes, matching the five groups on the class screen.
        assertEquals(5, Constant.getRecipeClassList().size());
        // checkUrl is true for a reachable image and false for an unknown path and for a refused
        // connection, each with 2000 as the time limit.
        assertTrue(Constant.checkUrl(base + "img/x.png", 2000));
        assertTrue(!Constant.checkUrl(base + "none", 2000));
        assertTrue(!Constant.checkUrl("http://127.0.0.1:9/", 2000));

        CookRecipes good = recipe(1, "番茄炒蛋");
        // The second ingredient has no amount key, which must leave its amount null.
        good.setIngredientDetail("[{\"name\":\"番茄\",\"amount\":\"2个\"},{\"name\":\"鸡蛋\"}]");
        good.setInstruction("[{\"step\":\"1\",\"text\":\"炒蛋\"}]");
        DataLink.initMaterialAndProcess(good);
        assertEquals(2, good.getMaterials().size());
        assertNull("a missing key stays unset", good.getMaterials().get(1).getAmount());
        assertEquals("炒蛋", good.getProcesses().get(0).getText());

        // Bad ingredient JSON leaves both lists null even though the instruction JSON is well
        // formed, so parsing is all or nothing.
        CookRecipes broken = recipe(2, "坏数据");
        broken.setIngredientDetail("not json");
        broken.setInstruction("[{\"step\":\"1\"}]");
        DataLink.initMaterialAndProcess(broken);
        assertNull(broken.getMaterials());
        assertNull(broken.getProcesses());
    }
}
