package com.fenlato.cookbook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlato.cookbook.core.Constant;
import com.fenlato.cookbook.data.RecipeRepository;
import com.fenlato.cookbook.data.local.AppDatabase;
import com.fenlato.cookbook.data.network.RetrofitClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cookapi.StubServer;

/** Test helpers: the stub backend, waiting on the main looper, and reading screens. */
public final class TestSupport {
    private static StubServer server;

    private TestSupport() {
    }

    /** Starts the stub backend once and points every base URL of the app at it. */
    public static synchronized String startBackend() throws IOException {
        if (server == null) {
            server = new StubServer();
            server.start(0);
        }
        String base = server.baseUrl();
        useBackend(base);
        return base;
    }

    /** Points every base URL of the app at the given backend, with fresh clients. */
    public static void useBackend(String base) {
        RetrofitClient.BASE_URL = base;
        clearStatic(RetrofitClient.class, "instance");
        clearStatic(RecipeRepository.class, "instance");
        Constant.cookQueryByMultipleClass_url = base + "api/cook/multipleClass";
        Constant.cookQuery_url = base + "api/cook/query";
        Constant.recommendQuery_url = base + "api/cook/recommend";
        Constant.cookTop_url = base + "api/cook/top";
        Constant.haveMealsRecommendTop_url = base + "api/cook/recommend/haveMeals";
        Constant.version_link = base + "api/version/state";
        Constant.cookPopMenu_url = base + "api/cook/menu/pop";
        Constant.cookPopMenuRecipes_url = base + "api/cook/menu/pop/recipes";
    }

    /** A fresh database for this test: the app keeps one in a static field. */
    public static void resetDatabase() {
        AppDatabase db = (AppDatabase) clearStatic(AppDatabase.class, "INSTANCE");
        if (db != null) {
            db.close();
        }
    }

    /** Sets a singleton's static field back to null; returns what it held. */
    public static Object clearStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            Object old = field.get(null);
            field.set(null, null);
            return old;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper and its clock along with real time, so other threads and delayed
     * messages both get done, until the condition holds (10 s at most).
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            step();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in 10 s");
        }
    }

    /** Runs the main looper and its clock along with real time for the given time. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    /** 20 ms of the main looper's clock, then 20 ms of real time for the other threads. */
    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The activity the given one asked to start, created and shown; fails when it asked for none. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " to start, got " + intent);
        }
        return open(type, intent);
    }

    /** The row at the position, scrolled into view and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }
}
