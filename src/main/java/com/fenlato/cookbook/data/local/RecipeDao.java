/*
 * Declares the Room queries for saved recipes, where one row per id is a history entry and also a
 * favorite when is_favorite is 1. The favorites and history lists are LiveData sorted
 * newest-viewed first, so observers get fresh results after writes. The other calls block until
 * they finish. Clearing history deletes only rows that are not favorites, so favorites survive.
 */
package com.fenlato.cookbook.data.local;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.fenlato.cookbook.data.model.CookRecipes;

import java.util.List;

/**
 * insert uses REPLACE, so saving an id again overwrites the whole row, including is_favorite and
 * last_viewed_time, with the values in the passed object.
 */
@Dao
public interface RecipeDao {
    // 插入食谱
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CookRecipes recipe);

    // 更新食谱
    @Update
    void update(CookRecipes recipe);

    // 删除食谱
    @Delete
    void delete(CookRecipes recipe);

    // 查询所有收藏的食谱，按最后浏览时间倒序排列
    @Query("SELECT * FROM favorite_recipes WHERE is_favorite = 1 ORDER BY last_viewed_time DESC")
    LiveData<List<CookRecipes>> getFavorites();

    // 查询浏览历史，按最后浏览时间倒序排列
    @Query("SELECT * FROM favorite_recipes ORDER BY last_viewed_time DESC")
    LiveData<List<CookRecipes>> getHistory();

    // 根据 ID 查询食谱
    @Query("SELECT * FROM favorite_recipes WHERE id = :id")
    CookRecipes getRecipeById(int id);

    // 更新收藏状态
    @Query("UPDATE favorite_recipes SET is_favorite = :isFavorite WHERE id = :id")
    void updateFavoriteStatus(int id, boolean isFavorite);

    // 更新最后浏览时间
    @Query("UPDATE favorite_recipes SET last_viewed_time = :time WHERE id = :id")
    void updateHistory(int id, long time);

    // 检查食谱是否已收藏
    @Query("SELECT COUNT(*) FROM favorite_recipes WHERE id = :id AND is_favorite = 1")
    int isFavorite(int id);
    
    // 清空历史记录
    @Query("DELETE FROM favorite_recipes WHERE is_favorite = 0")
    void clearHistory();
}
