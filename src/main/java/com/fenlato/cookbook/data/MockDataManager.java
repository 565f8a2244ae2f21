/*
 * Serves recipe lists read once from three asset JSON files, each wrapped in an ApiResponse
 * envelope, through one process-wide instance. Construction loads all three files and then builds
 * a combined list used for id lookups, so the getters just read fields filled in that step. The
 * list getters return the stored lists themselves, while random picks come from a shuffled copy of
 * the weekly list.
 */
package com.fenlato.cookbook.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlato.cookbook.data.model.ApiResponse;
import com.fenlato.cookbook.data.model.CookRecipes;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 数据管理员：负责从 assets 加载模拟数据并提供查询接口
 */
public class MockDataManager {
    private static MockDataManager instance;
    private final Context context;
    private final Gson gson;

    private List<CookRecipes> topRecipes = new ArrayList<>();      // Top 100
    private List<CookRecipes> monthlyRecipes = new ArrayList<>();  // 本月精选
    private List<CookRecipes> weeklyRecipes = new ArrayList<>();   // 每周推荐
    private List<CookRecipes> allRecipes = new ArrayList<>();      // 全量 (用于详情查找)

    private MockDataManager(Context context) {
        // Keeps the application context, so the singleton does not hold the Activity or other
        // context passed in.
        this.context = context.getApplicationContext();
        this.gson = new Gson();
        loadAllData();
    }

    public static synchronized MockDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new MockDataManager(context);
        }
        return instance;
    }

    private void loadAllData() {
        topRecipes = loadRecipes("top.json");
        monthlyRecipes = loadRecipes("monthhonorRecipes.json");
        weeklyRecipes = loadRecipes("recommend.json");

        // The lists are combined in the order top, monthly, weekly. getRecipeById returns the
        // first match, so an id found in several files resolves to its copy from top.json.
        allRecipes.addAll(topRecipes);
        allRecipes.addAll(monthlyRecipes);
        allRecipes.addAll(weeklyRecipes);
    }

    private List<CookRecipes> loadRecipes(String filename) {
        try {
            InputStream is = context.getAssets().open(filename);
            // Sizes the buffer from available() and fills it with a single read call before
            // decoding it as UTF-8.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            String json = new String(buffer, StandardCharsets.UTF_8);
            
            // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson
            // builds CookRecipes elements rather than generic maps.
            Type type = new TypeToken<ApiResponse<List<CookRecipes>>>(){}.getType();
            ApiResponse<List<CookRecipes>> resp = gson.fromJson(json, type);
            
            // A null envelope or null data reads as an empty list, the same as a failed read.
            return (resp != null && resp.data != null) ? resp.data : new ArrayList<>();
        } catch (IOException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public List<CookRecipes> getTopRecipes() {
        return topRecipes;
    }

    public List<CookRecipes> getMonthlyRecipes() {
        return monthlyRecipes;
    }

    public List<CookRecipes> getWeeklyRecipes() {
        return weeklyRecipes;
    }

    // 获取随机推荐
    public List<CookRecipes> getRandomRecipes(int count) {
        List<CookRecipes> shuffled = new ArrayList<>(weeklyRecipes);
        Collections.shuffle(shuffled);
        // count is capped at the list size. For example, count 5 with 3 weekly recipes returns all
        // 3 in random order. A negative count makes subList throw.
        return shuffled.subList(0, Math.min(count, shuffled.size()));
    }

    // 根据 ID 查找详情
    public CookRecipes getRecipeById(int id) {
        for (CookRecipes item : allRecipes) {
            // id is a boxed Integer, so the null check avoids an unboxing exception, and ==
            // against the int compares values.
            if (item.id != null && item.id == id) {
                return item;
            }
        }
        return null;
    }
}
