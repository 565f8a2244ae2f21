/*
 * Drives the app's start path under Robolectric against the backend that setUp starts for each
 * test: the consent sheet on the splash, what agree and reject store and launch, the ad config
 * fetch with its cache fallback, and the splash ad callback when no ad is filled. It then checks
 * MainActivity's three tabs, the profile and About rows by the activity each click starts, and the
 * clear-cache confirmation. Last, it checks the signed headers AuthInterceptor adds, as seen by a
 * local HttpServer. The helpers waitForSheet, shown and opened hold the repeated waits and
 * lookups.
 */
package com.fenlato.cookbook.ui;

import static com.fenlato.cookbook.TestSupport.idleFor;
import static com.fenlato.cookbook.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.fenlato.cookbook.MainActivity;
import com.fenlato.cookbook.R;
import com.fenlato.cookbook.TestSupport;
import com.fenlato.cookbook.data.network.AuthInterceptor;
import com.fenlato.cookbook.ui.about.AboutActivity;
import com.fenlato.cookbook.ui.category.CategoryFragment;
import com.fenlato.cookbook.ui.home.HomeFragment;
import com.fenlato.cookbook.ui.inspiration.InspirationEntranceActivity;
import com.fenlato.cookbook.ui.list.FavoritesActivity;
import com.fenlato.cookbook.ui.list.HistoryActivity;
import com.fenlato.cookbook.ui.profile.ProfileFragment;
import com.fenlato.cookbook.ui.splash.PrivacyDialog;
import com.fenlato.cookbook.ui.splash.SplashActivity;
import com.fenlato.cookbook.ui.web.WebViewActivity;
import com.fenlato.cookbook.util.AdConfigManager;
import com.fenlato.cookbook.util.AdSplash;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The launcher's consent, ad and main-screen path, the tabs and the profile rows. */
@RunWith(RobolectricTestRunner.class)
public class SplashAndMainTest {

    @Before
    public void setUp() throws Exception {
        // The backend is started before the database is reset, and both happen before every test,
        // so no test depends on what an earlier one left behind.
        TestSupport.startBackend();
        TestSupport.resetDatabase();
    }

    private static SplashActivity startSplash() {
        // Uses the same MAIN plus LAUNCHER intent the home screen sends, so the splash runs the
        // path it takes on a real cold start.
        return TestSupport.open(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private static PrivacyDialog waitForSheet(SplashActivity splash) {
        // Waits twice: first until the fragment is added under its tag, then until its view
        // exists, because the callers go straight to requireView, which throws while the view is
        // still null.
        idleUntil(() -> splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialog") != null);
        PrivacyDialog sheet = (PrivacyDialog) splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
        idleUntil(() -> sheet.getView() != null);
        return sheet;
    }

    private static boolean agreed() {
        // Reads the consent flag straight from preferences; a flag that was never written reads as
        // false, so a fresh install counts as not agreed.
        return RuntimeEnvironment.getApplication().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
                .getBoolean("privacy_agreed", false);
    }

    @Test
    public void rejectingClosesTheSplashAndAsksAgainNextStart() {
        SplashActivity splash = startSplash();
        waitForSheet(splash).requireView().findViewById(R.id.btn_reject).performClick();
        idleUntil(splash::isFinishing);
        // Rejecting must finish the splash without queuing any activity, MainActivity included.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(agreed());

        // Next start it asks again, even when left before asking and come back to.
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class).setup();
        // The second splash has its state saved and is stopped right after setup, then stays
        // stopped through 700 ms of idle time before it resumes; the sheet must still come up
        // after that return, not only on an uninterrupted start.
        again.pause().saveInstanceState(new Bundle()).stop();
        idleFor(700);
        again.start().resume();
        waitForSheet(again.get());
    }

    @Test
    public void agreeingStoresConsentAndTheNoAdPathOpensMain() {
        SplashActivity splash = startSplash();
        waitForSheet(splash).requireView().findViewById(R.id.btn_agree).performClick();
        idleUntil(splash::isFinishing);
        assertTrue(agreed());
        // The server's examineStatus 1 turned ads on; the ad stand-in found none.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("AdConfigPrefs", Context.MODE_PRIVATE)
                .getBoolean("show_ad", false));
        // Agreeing must both finish the splash and hand over to MainActivity; with no ad filled,
        // the splash moves on by itself.
        TestSupport.next(splash, MainActivity.class);

        SplashActivity second = startSplash();
        idleUntil(second::isFinishing);
        // On the second start the stored consent skips the sheet entirely: no PrivacyDialog
        // fragment is ever added, and the splash goes on to MainActivity.
        assertNull(second.getSupportFragmentManager().findFragmentByTag("PrivacyDialog"));
        TestSupport.next(second, MainActivity.class);
    }

    @Test
    public void privacyLinksOpenTheirPages() {
        SplashActivity splash = startSplash();
        TextView content = waitForSheet(splash).requireView().findViewById(R.id.tv_privacy_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two clickable spans; the loop relies on getSpans returning the privacy policy
        // link before the user agreement link, matching the order of the expected array.
        assertEquals(2, links.length);
        String[][] expected = {{PrivacyDialog.privacy_policy_url, "隐私政策"}, {PrivacyDialog.user_agreement_url, "用户协议"}};
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(content);
            // getNextStartedActivity removes the intent it returns, so each round of the loop sees
            // only the launch caused by its own click.
            Intent web = shadowOf(splash).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(expected[i][0], web.getStringExtra("url"));
            assertEquals(expected[i][1], web.getStringExtra("title"));
        }
    }

    @Test
    public void adConfigComesFromTheServerElseFromTheCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<Boolean> results = new ArrayList<>();
        // Points the client away from the test backend, so this first fetch fails; with no cached
        // value, the callback gets false.
        TestSupport.useBackend("http://127.0.0.1:9/toolapi/");
        AdConfigManager.fetchAdConfig(context, results::add);
        idleUntil(() -> results.size() == 1);
        assertFalse("nothing cached yet", results.get(0));

        // With the backend back, the fetch succeeds, reports true and stores that answer, which
        // the third, failing fetch then returns from the cache.
        TestSupport.startBackend();
        AdConfigManager.fetchAdConfig(context, results::add);
        idleUntil(() -> results.size() == 2);
        assertTrue(results.get(1));

        TestSupport.useBackend("http://127.0.0.1:9/toolapi/");
        AdConfigManager.fetchAdConfig(context, results::add);
        idleUntil(() -> results.size() == 3);
        assertTrue("the cached value", results.get(2));
    }

    @Test
    public void adSplashEndsInItsCallbackWhenNoAdComes() {
        SplashActivity splash = startSplash();
        List<String> calls = new ArrayList<>();
        new AdSplash().loadSplashAd(splash, new FrameLayout(splash), new SplashActivity.ADCallBack() {
            @Override
            public void onAdDismissed() {
                calls.add("dismissed");
            }

            @Override
            public void onAdFailed() {
                calls.add("failed");
            }
        });
        // Stops waiting at the first callback; the list must then hold only "dismissed", so a
        // failed load ends through onAdDismissed rather than onAdFailed.
        idleUntil(() -> !calls.isEmpty());
        assertEquals(List.of("dismissed"), calls);
    }

    @Test
    public void tabsShowEachFragment() {
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        assertEquals(List.of("首页", "分类", "我的"), List.of(
                ((TextView) main.findViewById(R.id.tab_home)).getText().toString(),
                ((TextView) main.findViewById(R.id.tab_category)).getText().toString(),
                ((TextView) main.findViewById(R.id.tab_profile)).getText().toString()));
        assertTrue(shown(main) instanceof HomeFragment);
        main.findViewById(R.id.tab_category).performClick();
        // The 100 ms idle lets the tab click's fragment switch run before the visible fragment is
        // checked.
        TestSupport.idleFor(100);
        assertTrue(shown(main) instanceof CategoryFragment);
        main.findViewById(R.id.tab_profile).performClick();
        TestSupport.idleFor(100);
        assertTrue(shown(main) instanceof ProfileFragment);
        main.findViewById(R.id.tab_home).performClick();
        TestSupport.idleFor(100);
        assertTrue(shown(main) instanceof HomeFragment);
    }

    private static Fragment shown(MainActivity main) {
        // Returns the one visible fragment, or null if none is visible; finding a second visible
        // one fails the test at once.
        Fragment visible = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertNull("one tab at a time", visible);
                visible = fragment;
            }
        }
        return visible;
    }

    private static String opened(android.app.Activity from, int viewId) {
        // Clicks the view and returns the class name of the activity it started; if the click
        // starts nothing, getNextStartedActivity returns null and the chained call throws.
        from.findViewById(viewId).performClick();
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void profileRowsOpenTheirScreens() {
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        main.findViewById(R.id.tab_profile).performClick();
        TestSupport.idleFor(100);
        assertEquals(FavoritesActivity.class.getName(), opened(main, R.id.ll_favorites));
        assertEquals(HistoryActivity.class.getName(), opened(main, R.id.ll_history));
        assertEquals(InspirationEntranceActivity.class.getName(), opened(main, R.id.ll_inspiration));
        assertEquals(AboutActivity.class.getName(), opened(main, R.id.tv_about));
        // The filing row opens a web page rather than its own screen, so its intent is checked by
        // the WebViewActivity class and its title extra.
        main.findViewById(R.id.beianhao).performClick();
        Intent filing = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), filing.getComponent().getClassName());
        assertEquals("备案查询", filing.getStringExtra("title"));

        // The About screen is opened on its own here, not reached from the profile row, to check
        // its two links separately.
        AboutActivity about = TestSupport.open(AboutActivity.class, new Intent());
        about.findViewById(R.id.tv_user_agreement).performClick();
        assertEquals(PrivacyDialog.user_agreement_url, shadowOf(about).getNextStartedActivity().getStringExtra("url"));
        about.findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals(PrivacyDialog.privacy_policy_url, shadowOf(about).getNextStartedActivity().getStringExtra("url"));

        // Clear cache asks first: cancel does nothing, confirm says it is done.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            main.findViewById(R.id.tv_clear_cache).performClick();
            TestSupport.idleFor(100);
            // Looked up afresh each round because every click on the row shows a new dialog under
            // the tag "ClearCache".
            DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ClearCache");
            ((AlertDialog) dialog.requireDialog()).getButton(button).performClick();
            TestSupport.idleFor(100);
        }
        // One toast across both rounds: the negative button must show none and the positive one
        // exactly one.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyRequestCarriesTheSignedHeaders() throws Exception {
        AtomicReference<Headers> seen = new AtomicReference<>();
        // Port 0 lets the system pick a free port on the loopback address; the actual port is read
        // back for the request URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            seen.set(exchange.getRequestHeaders());
            // 204 with length -1 sends no body, so the OkHttp response has nothing to read before
            // it is closed.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor()).build();
            try (Response ignored = client.newCall(new Request.Builder()
                    .url("http://127.0.0.1:" + server.getAddress().getPort() + "/x").build()).execute()) {
                // The handler stored the headers before it answered, so they are set by the time
                // execute returns.
                Headers headers = seen.get();
                String timestamp = headers.getFirst("timestamp");
                // The timestamp header is in seconds, not milliseconds, and must lie within 5
                // seconds of the test's own clock.
                assertTrue(Math.abs(Long.parseLong(timestamp) - System.currentTimeMillis() / 1000) < 5);
                assertEquals("YOUR_APP_ID", headers.getFirst("appId"));
                byte[] digest = MessageDigest.getInstance("MD5")
                        .digest(("YOUR_APP_ID" + "YOUR_APP_SECRET" + timestamp).getBytes(StandardCharsets.UTF_8));
                // The sign is the MD5 of appId, secret and timestamp joined in that order, as
                // lowercase hex; %032x pads it to 32 digits, since BigInteger drops leading zeros,
                // so a digest starting with byte 0x0a would otherwise print as 31 digits.
                assertEquals(String.format("%032x", new BigInteger(1, digest)), headers.getFirst("sign"));
            }
        } finally {
            server.stop(0);
        }
    }
}
