/*
 * Loads a category tree once from the category.json asset, parses it with Gson into CategoryNode
 * lists, and keeps it in one process-wide instance. The constructor does all the loading, so the
 * first getInstance call reads the asset synchronously on the calling thread. Later calls return
 * the same object and ignore their Context. Name lookup walks the tree depth-first and returns the
 * first matching node's id as a string.
 */
package com.fenlato.cookbook.data;

import android.content.Context;

import com.google.gson.Gson;
import com.fenlato.cookbook.data.model.CategoryNode;
import com.fenlato.cookbook.data.model.CategoryResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Repository 模式:
 * 负责从 assets/category.json 加载数据,
 * 并提供搜索和查询功能。
 */
public class CategoryRepository {
    private static CategoryRepository instance;
    private List<CategoryNode> categoryData;

    // 私有构造函数,强制单例
    private CategoryRepository(Context context) {
        loadCategories(context);
    }

    // 获取单例实例
    public static synchronized CategoryRepository getInstance(Context context) {
        if (instance == null) {
            instance = new CategoryRepository(context);
        }
        return instance;
    }

    // 从 assets 加载 JSON 数据
    private void loadCategories(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            InputStream is = context.getAssets().open("category.json");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks, so lines are joined directly with nothing between
                // them.
                sb.append(line);
            }
            reader.close();

            Gson gson = new Gson();
            CategoryResponse response = gson.fromJson(sb.toString(), CategoryResponse.class);
            // Gson returns null for empty input, and a missing data key leaves the field null;
            // both fall back to an empty list. Malformed JSON throws JsonSyntaxException, which is
            // not an IOException and leaves the constructor uncaught.
            if (response != null && response.data != null) {
                categoryData = response.data;
            } else {
                categoryData = new ArrayList<>();
            }
        } catch (IOException e) {
            e.printStackTrace();
            categoryData = new ArrayList<>();
        }
    }

    // 获取所有分类数据
    public List<CategoryNode> getCategories() {
        // Returns the stored list itself, so a caller's changes to it affect every later reader.
        return categoryData == null ? new ArrayList<>() : categoryData;
    }

    // 根据分类名称查找 ID
    public String findIdByName(String name) {
        if (categoryData == null) return null;
        return findIdRecursive(categoryData, name);
    }

    // 递归查找辅助方法
    private String findIdRecursive(List<CategoryNode> nodes, String name) {
        if (nodes == null) return null;
        for (CategoryNode node : nodes) {
            // The match is exact and case-sensitive, and a node with a null name never matches.
            if (node.name != null && node.name.equals(name)) {
                return String.valueOf(node.id);
            }
            // Searches a node's children before its next sibling. For example, if root A has a
            // child "Soup" and sibling B is also named "Soup", the child's id wins. A null
            // childCategory is stopped by the null check at the top.
            String foundId = findIdRecursive(node.childCategory, name);
            if (foundId != null) return foundId;
        }
        return null;
    }
}
