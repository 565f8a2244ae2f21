/*
 * Turns method arguments into request objects and enqueues them on the Retrofit ApiService taken
 * from RetrofitClient, passing the caller's Callback straight to enqueue. Each method returns at
 * once, and results arrive later through the callback. The repository keeps no state beyond the
 * shared service. Several methods reuse searchRecipes with different fields set, so the server can
 * tell them apart only by what the request carries.
 */
package com.fenlato.cookbook.data;

import com.fenlato.cookbook.data.model.ApiResponse;
import com.fenlato.cookbook.data.model.BasePageAO;
import com.fenlato.cookbook.data.model.CookHaveMealsVO;
import com.fenlato.cookbook.data.model.CookQueryRequestAO;
import com.fenlato.cookbook.data.model.CookRecipes;
import com.fenlato.cookbook.data.model.CookReqAO;
import com.fenlato.cookbook.data.network.ApiService;
import com.fenlato.cookbook.data.network.RetrofitClient;

import java.util.List;

import retrofit2.Callback;

/**
 * 数据仓库层
 * 负责通过网络接口获取应用中的食谱数据
 */
public class RecipeRepository {
    private static RecipeRepository instance;
    private final ApiService apiService;

    private RecipeRepository() {
        apiService = RetrofitClient.getInstance().getApi();
    }

    public static synchronized RecipeRepository getInstance() {
        if (instance == null) {
            instance = new RecipeRepository();
        }
        return instance;
    }

    public void getTop100Recipes(int page, int size, Callback<ApiResponse<List<CookRecipes>>> callback) {
        CookReqAO req = new CookReqAO(page, size);
        apiService.getTop100Recipes(req).enqueue(callback);
    }

    /**
     * The month name travels in the keyword field of the request.
     */
    public void getMonthlyBestRecipes(int page, int size, String monthName, Callback<ApiResponse<List<CookRecipes>>> callback) {
        CookReqAO req = new CookReqAO(page, size);
        req.keyword = monthName;
        apiService.getMonthlyBestRecipes(req).enqueue(callback);
    }

    /**
     * Sends a BasePageAO with only page and size, unlike the other list calls.
     */
    public void getWeeklyPopularRecipes(int page, int size, Callback<ApiResponse<List<CookRecipes>>> callback) {
        BasePageAO req = new BasePageAO(page, size);
        apiService.getWeeklyPopularRecipes(req).enqueue(callback);
    }

    public void searchRecipes(String keyword, int page, int size, Callback<ApiResponse<List<CookRecipes>>> callback) {
        CookReqAO req = new CookReqAO(page, size);
        req.keyword = keyword;
        apiService.searchRecipes(req).enqueue(callback);
    }

    /**
     * keywords and classMultiple stay null on this request.
     */
    public void getHaveMeals(String userId, String classId, String className, int page, int size, Callback<ApiResponse<CookHaveMealsVO>> callback) {
        CookQueryRequestAO req = new CookQueryRequestAO(page, size);
        req.userId = userId;
        req.classId = classId;
        req.className = className;
        apiService.getHaveMeals(req).enqueue(callback);
    }

    /**
     * Uses the same endpoint and fields as searchRecipes, so a category query is the same as a
     * keyword search for the category name.
     */
    public void getCategoryRecipes(String categoryName, int page, int size, Callback<ApiResponse<List<CookRecipes>>> callback) {
        CookReqAO req = new CookReqAO(page, size);
        req.keyword = categoryName;
        apiService.searchRecipes(req).enqueue(callback);
    }

    /**
     * The class id goes in the id field, and keyword stays null.
     */
    public void getRecipesByClassId(String classId, int page, int size, Callback<ApiResponse<List<CookRecipes>>> callback) {
        CookReqAO req = new CookReqAO(page, size);
        req.id = classId;
        apiService.searchRecipes(req).enqueue(callback);
    }

    public void getRecipeDetail(int recipeId, Callback<ApiResponse<CookRecipes>> callback) {
        // Page and size are fixed at 1, and the recipe id is sent as a string, so 42 becomes "42".
        CookReqAO req = new CookReqAO(1, 1);
        req.id = String.valueOf(recipeId);
        apiService.getRecipeDetail(req).enqueue(callback);
    }
    
    /**
     * This call sends no request body.
     */
    public void getMonthHonors(Callback<ApiResponse<List<String>>> callback) {
        apiService.getMonthHonors().enqueue(callback);
    }
}
