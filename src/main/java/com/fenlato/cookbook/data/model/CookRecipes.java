/*
 * Serves both as the Gson model for recipe JSON and as a Room entity row, so each field is a
 * column and its JSON name comes from SerializedName. It implements Serializable, so an instance
 * can be written whole with Java serialization.
 */
package com.fenlato.cookbook.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 数据实体类
 * 定义了接口返回的数据结构，作为 Retrofit 的响应模型，也作为 Room 数据库的实体类
 */
@Entity(tableName = "recipes")
public class CookRecipes implements Serializable {
    /**
     * The boxed Integer key can be null when the JSON lacks an id, which is why id lookups check
     * for null first.
     */
    @PrimaryKey
    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;
    @SerializedName("classId")
    public String classId;
    @SerializedName("cover")
    public String cover;
    @SerializedName("ingredient")
    public String ingredient;
    @SerializedName("ingredientDetail")
    public String ingredientDetail;
    @SerializedName("instruction")
    public String instruction;
    @SerializedName("isTop") 
    public Integer isTop;
    @SerializedName("score")
    public String score;
    @SerializedName("tip")
    public String tip;
    @SerializedName("recipesType")
    public Integer recipesType;

    @SerializedName("originalId")
    public String originalId;
    @SerializedName("remark")
    public String remark;
    @SerializedName("popMenuId")
    public Integer popMenuId;
    @SerializedName("detailGetState")
    public Integer detailGetState;
    @SerializedName("coverDetail")
    public String coverDetail;
    
    /**
     * These column names are the ones the RecipeDao queries filter and sort on.
     */
    @ColumnInfo(name = "is_favorite")
    public boolean isFavorite;

    /**
     * Boxed, so it stays null until a view time is stored.
     */
    @ColumnInfo(name = "last_viewed_time")
    public Long lastViewedTime;
}
