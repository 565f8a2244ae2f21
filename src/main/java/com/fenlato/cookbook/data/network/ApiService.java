/*
 * Declares the Retrofit endpoints for the cookbook backend, each one a POST to a path relative to
 * the client's base URL. Each method only builds a Call, and nothing is sent until the caller runs
 * execute() or enqueue() on it. A Call can be run only once. All but one response come wrapped in
 * ApiResponse, with the payload typed as a recipe list, a single recipe, month strings or the
 * have-meals result.
 */
package com.fenlato.cookbook.data.network;

import com.fenlato.cookbook.data.model.AdConfigResponse;
import com.fenlato.cookbook.data.model.ApiResponse;
import com.fenlato.cookbook.data.model.BasePageAO;
import com.fenlato.cookbook.data.model.CookHaveMealsVO;
import com.fenlato.cookbook.data.model.CookQueryRequestAO;
import com.fenlato.cookbook.data.model.CookRecipes;
import com.fenlato.cookbook.data.model.CookReqAO;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    
    /**
     * Takes an untyped map as the JSON body instead of a request class. Its reply is read straight
     * into AdConfigResponse, without the ApiResponse wrapper the other calls use.
     */
    @POST("api/version/state")
    Call<AdConfigResponse> getAdConfig(@Body Map<String, Object> body);

    /**
     * 本周人气菜谱推荐 (Recommend)
     * 接口: api/cook/recommend
     */
    @POST("api/cook/recommend")
    Call<ApiResponse<List<CookRecipes>>> getWeeklyPopularRecipes(@Body BasePageAO requestBody);

    /**
     * 菜谱查询 (Search)
     * 接口: api/cook/query
     */
    @POST("api/cook/query")
    Call<ApiResponse<List<CookRecipes>>> searchRecipes(@Body CookReqAO requestBody);

    /**
     * 菜谱详情
     * 接口: api/cook/recipesDetail
     */
    @POST("api/cook/recipesDetail")
    Call<ApiResponse<CookRecipes>> getRecipeDetail(@Body CookReqAO requestBody);

    /**
     * 更新菜谱详情信息 (Update Recipe Detail)
     * 接口: api/cook/updRecipesDetail
     */
    @POST("api/cook/updRecipesDetail")
    Call<ApiResponse<Object>> updateRecipeDetail(@Body CookQueryRequestAO requestBody);

    /**
     * Top 100 菜谱 (Top)
     * 接口: api/cook/top
     */
    @POST("api/cook/top")
    Call<ApiResponse<List<CookRecipes>>> getTop100Recipes(@Body CookReqAO requestBody);

    /**
     * 获取每个月的最佳菜谱 (Month Honor Recipes)
     * 接口: api/cook/monthhonorRecipes
     */
    @POST("api/cook/monthhonorRecipes")
    Call<ApiResponse<List<CookRecipes>>> getMonthlyBestRecipes(@Body CookReqAO requestBody);

    /**
     * 获取有哪些月份的菜谱 (Month Honor)
     * 接口: api/cook/monthhonor
     */
    @POST("api/cook/monthhonor")
    Call<ApiResponse<List<String>>> getMonthHonors();

    /**
     * 有啥吃啥 (Have Meals)
     * 接口: api/cook/recommend/haveMeals
     */
    @POST("api/cook/recommend/haveMeals")
    Call<ApiResponse<CookHaveMealsVO>> getHaveMeals(@Body CookQueryRequestAO requestBody);
}
