/*
 * Robolectric tests for the older entry flow and its screens, run against the stub backend. setUp
 * points the app at the backend and clears the shared recommend list, so each test sees
 * prefetching start from nothing. nextStarted reads intents queued on the application, and page
 * finds the resumed fragment of the tabbed pager. The tests cover LeadActivity's consent and no-ad
 * path, tab switching with the mine rows and links, feedback checks, and the host activities'
 * title bars. They also cover the Constant and DataLink helpers for the ad window, timestamps, id
 * sets, request signing and the user id.
 */
package com.fenlato.cookbook.older;

import static com.fenlato.cookbook.TestSupport.idleFor;
import static com.fenlato.cookbook.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.TestSupport;
import com.fenlato.cookbook.activity.AboutActivity;
import com.fenlato.cookbook.activity.AllClassificationActivity;
import com.fenlato.cookbook.activity.ClassSearchActivity;
import com.fenlato.cookbook.activity.CookRecipesDetailActivity;
import com.fenlato.cookbook.activity.FeedbackActivity;
import com.fenlato.cookbook.activity.HaveMealsRecommendActivity;
import com.fenlato.cookbook.activity.LeadActivity;
import com.fenlato.cookbook.activity.MainActivity;
import com.fenlato.cookbook.activity.MenuPopActivity;
import com.fenlato.cookbook.activity.MenuPopRecipesActivity;
import com.fenlato.cookbook.activity.MyCollectionActivity;
import com.fenlato.cookbook.activity.SearchActivity;
import com.fenlato.cookbook.activity.TopCookRecipesActivity;
import com.fenlato.cookbook.core.Constant;
import com.fenlato.cookbook.core.DataLink;
import com.fenlato.cookbook.fragment.AllClassificationFragment;
import com.fenlato.cookbook.fragment.HomeFragment;
import com.fenlato.cookbook.fragment.MineFragment;
import com.fenlato.cookbook.presenter.entity.CookPopMenu;
import com.fenlato.cookbook.utils.DateUtil;
import com.fenlato.cookbook.utils.MMKVUtils;
import com.fenlato.cookbook.utils.SettingUtils;
import com.google.gson.Gson;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** The older splash, tabbed main screen, mine, feedback and about, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class LeadMainMineTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
        // Cleared because a prefetch from an earlier test would leave the list filled, and the
        // wait on it would then pass at once.
        DataLink.recommendRecipesList = null;
    }

    /**
     * Reads the application's shadow because screens may start activities through the application
     * context. Each call removes the oldest queued intent, so tests read exactly one per action; a
     * leftover intent would shift every later check.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void leadAsksConsentPrefetchesAndGoesThroughTheNoAdPath() {
        LeadActivity lead = TestSupport.open(LeadActivity.class, new Intent());
        // The consent dialog must already be showing after setup alone, before any looper time
        // passes.
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Both keys return true, so LeadActivity consumes back and home while consent is pending.
        assertTrue(lead.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(lead.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short idle lets work posted by the click run before the stored flags are read.
        idleFor(50);
        assertTrue(SettingUtils.isAgreePrivacy());
        // Agreeing is expected to store a user id as well as the consent flag.
        assertNotEquals("", MMKVUtils.getString("USERID", ""));
        idleUntil(lead::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The recommend prefetch goes to the stub, which is expected to return ten recipes.
        idleUntil(() -> DataLink.recommendRecipesList != null);
        assertEquals(10, DataLink.recommendRecipesList.size());

        // Consent is kept; with the ad switch closed it goes straight on.
        MMKVUtils.put("ad_state", "close");
        // Counting shown dialogs before the second launch proves that no new consent dialog
        // appears.
        int dialogs = ShadowDialog.getShownDialogs().size();
        LeadActivity again = TestSupport.open(LeadActivity.class, new Intent());
        // This activity is already finishing after setup: stored consent plus the closed ad state
        // skip both the dialog and any ad wait.
        assertTrue(again.isFinishing());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusingConsentClosesLead() {
        LeadActivity lead = TestSupport.open(LeadActivity.class, new Intent());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The consent dialog's negative button finishes the asking activity, as in
        // Utils.showPrivacyDialog.
        idleFor(50);
        assertTrue(lead.isFinishing());
        // Refusing must leave the consent flag unset, so the dialog asks again on the next launch.
        assertFalse(SettingUtils.isAgreePrivacy());
    }

    @Test
    public void tabBarSwitchesPagesAndMineRowsOpenTheirScreens() {
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        ViewGroup tabs = main.findViewById(R.id.main_tabbar);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // There are three tabs: index 0 is home, 1 is classification and 2 is mine. Clicking a tab
        // moves the pager to the same index.
        assertEquals(3, tabs.getChildCount());
        assertEquals("分类", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(0, pager.getCurrentItem());
        // page is used rather than the adapter, because it returns whichever fragment the pager
        // has resumed.
        assertTrue(page(main) instanceof HomeFragment);
        tabs.getChildAt(1).performClick();
        // Switching pages needs looper time before the pager index and the resumed fragment
        // change.
        idleFor(100);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(page(main) instanceof AllClassificationFragment);
        tabs.getChildAt(2).performClick();
        idleFor(100);
        MineFragment mine = (MineFragment) page(main);

        // Each row pairs a view id on the mine page with the activity its click must start.
        Object[][] rows = {{R.id.myCollection, MyCollectionActivity.class}, {R.id.about, AboutActivity.class},
                {R.id.feedback, FeedbackActivity.class}};
        for (Object[] row : rows) {
            mine.requireView().findViewById((Integer) row[0]).performClick();
            idleFor(50);
            // Each click must queue exactly one intent, because one is consumed per row.
            assertEquals(((Class<?>) row[1]).getName(), nextStarted().getComponent().getClassName());
        }
        // Each link pairs a view id with the address that the browser intent must carry.
        Object[][] links = {{R.id.agreement, Constant.user_agreement_url}, {R.id.privacy, Constant.privacy_policy_url},
                {R.id.beianhao, "http://beian.miit.gov.cn"}};
        for (Object[] link : links) {
            mine.requireView().findViewById((Integer) link[0]).performClick();
            idleFor(50);
            Intent browser = nextStarted();
            // The click must produce an ACTION_VIEW intent whose data equals the parsed address.
            // The comparison is between Uri objects, not strings.
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(Uri.parse((String) link[1]), browser.getData());
        }
    }

    /**
     * Scans every fragment the activity's manager holds. It throws rather than returning null, so
     * a missing page fails with a clear message.
     */
    private static Fragment page(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only the current page is resumed.
            if (fragment.isResumed()) {
                return fragment;
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void feedbackNeedsText() {
        FeedbackActivity feedback = TestSupport.open(FeedbackActivity.class, new Intent());
        feedback.findViewById(R.id.subFeedback).performClick();
        // With an empty box, the ToastUtils.error prefix shows at once and the page stays open.
        assertEquals("✗ 请填写问题或意见后再进行提交!", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        idleFor(50);
        ((EditText) feedback.findViewById(R.id.feedbackInfo)).setText("多一些川菜");
        feedback.findViewById(R.id.subFeedback).performClick();
        // The loading dialog shows for a second before the page closes.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Right after a valid submit the page is still open; it closes only after the loading
        // delay.
        assertFalse(feedback.isFinishing());
        // 1200 ms covers the one-second loading delay with a margin.
        idleFor(1200);
        // Success is signalled by a toast with the ToastUtils.success prefix, and the page then
        // finishes.
        assertEquals("✓ 提交成功，感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void hostsOpenTheirPageWithTheExtrasAndTitleBar() {
        // A selected menu is set first so that the menu-recipes host in the table below has one to
        // build its page from.
        DataLink.checkCookPopMenu = new Gson().fromJson("{\"id\":3,\"name\":\"街头小吃\"}", CookPopMenu.class);
        // Each row pairs a host activity with the centre text its title bar must show. null marks
        // the detail page, whose first child must not be a title bar.
        Object[][] hosts = {{AboutActivity.class, "关于我们"}, {AllClassificationActivity.class, "全部分类"},
                {ClassSearchActivity.class, "菜谱搜索"}, {CookRecipesDetailActivity.class, null},
                {FeedbackActivity.class, "意见反馈"}, {HaveMealsRecommendActivity.class, "场景推荐"},
                {MenuPopActivity.class, "流行菜单"}, {MenuPopRecipesActivity.class, "菜谱搜索"},
                {MyCollectionActivity.class, "我的收藏"}, {SearchActivity.class, "菜谱搜索"},
                {TopCookRecipesActivity.class, "菜谱排行"}};
        for (Object[] host : hosts) {
            Bundle extras = new Bundle();
            // A marker extra that every host must pass on to its fragment's arguments.
            extras.putString("from", "test");
            @SuppressWarnings("unchecked")
            FragmentActivity activity = TestSupport.open((Class<FragmentActivity>) host[0], new Intent().putExtras(extras));
            // Each host is expected to put its page fragment straight into android.R.id.content.
            Fragment page = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
            assertEquals("test", page.requireArguments().getString("from"));
            // When a title bar is present, it is expected to be the first child of the fragment's
            // root.
            View first = ((ViewGroup) page.requireView()).getChildAt(0);
            if (host[1] == null) {
                assertFalse(first instanceof TitleBar);
            } else {
                assertEquals(host[1], ((TitleBar) first).getCenterText().getText().toString());
            }
        }
        AboutActivity about = TestSupport.open(AboutActivity.class, new Intent());
        // The version text must read 1.0.0, so changing the app version also changes this check.
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void adSwitchWindowAndHelpers() throws Exception {
        // With neither ad_switch nor ad_state stored, ads count as allowed.
        assertTrue(Constant.checkAdState());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Storing the current time as the switch moment closes ads for the window given in the
        // assertion message.
        MMKVUtils.put("ad_switch", DateUtil.getStringDate());
        assertFalse("closed for five minutes after the switch", Constant.checkAdState());
        // Six minutes back is past the five-minute window, so ads are allowed again. The stored
        // time must use the yyyy-MM-dd HH:mm:ss pattern.
        MMKVUtils.put("ad_switch", format.format(new Date(System.currentTimeMillis() - 6 * 60 * 1000)));
        assertTrue(Constant.checkAdState());
        // ad_state set to close overrides the time window and keeps ads off.
        MMKVUtils.put("ad_state", "close");
        assertFalse(Constant.checkAdState());
        // 10:00:00 to 10:01:30 is 60 + 30 = 90 seconds.
        assertEquals(90, DateUtil.getTwoSec("2026-01-01 10:00:00", "2026-01-01 10:01:30"));

        // Milliseconds are cut, not rounded: 1700000000123 ms becomes 1700000000 s, 999 ms becomes
        // 0, and null also gives 0.
        assertEquals(1700000000, Constant.getSecondTimestamp(new Date(1700000000123L)));
        assertEquals(0, Constant.getSecondTimestamp(new Date(999)));
        assertEquals(0, Constant.getSecondTimestamp(null));

        // Sets become comma lists in iteration order, hence the LinkedHashSet for a predictable
        // 3,7.
        assertEquals("3,7", Constant.parseSetToStr(new LinkedHashSet<>(Arrays.asList(3, 7))));
        assertEquals("", Constant.parseSetToStr(new LinkedHashSet<>()));
        // Parsing drops the duplicate 3. Entries go to number parsing as they stand, so the space
        // after a comma throws NumberFormatException.
        assertEquals(Set.of(3, 7), Constant.parseStrToSet("3,7,3"));
        assertTrue(Constant.parseStrToSet("").isEmpty());
        try {
            Constant.parseStrToSet("3, 7");
            throw new AssertionError("a space is not a number");
        } catch (NumberFormatException expected) {
        }

        // The header map carries a timestamp, a sign and a JSON content type.
        Map<?, ?> header = Constant.getHeader();
        // The sign must be the lowercase 32-digit hex MD5 of appId, appSecret and the header's own
        // timestamp, joined in that order as UTF-8. %032x restores leading zeros that BigInteger
        // would drop.
        byte[] digest = MessageDigest.getInstance("MD5").digest(
                (Constant.appId + Constant.appSecret + header.get("timestamp")).getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, digest)), header.get("sign"));
        assertEquals("application/json", header.get("Content-type"));

        // initUserID creates an id only when none is stored, so a second call leaves the first id
        // in place.
        DataLink.initUserID();
        String id = MMKVUtils.getString("USERID", "");
        assertNotEquals("", id);
        DataLink.initUserID();
        assertEquals(id, MMKVUtils.getString("USERID", ""));
    }
}
