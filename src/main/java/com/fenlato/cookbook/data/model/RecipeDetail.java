/*
 * Holds two static nested Gson models for recipe detail JSON: an ingredient with name and amount
 * strings, and a step with its label, image url and text.
 */
package com.fenlato.cookbook.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * JSON 实体类 - 用于解析菜谱详情数据
 */
public class RecipeDetail {

    /**
     * 食材项
     */
    public static class Ingredient {
        @SerializedName("name")
        public String name;

        @SerializedName("amount")
        public String amount;
    }

    /**
     * 步骤项
     */
    public static class Step {
        @SerializedName("step")
        public String step;

        @SerializedName("url")
        public String url;

        @SerializedName("text")
        public String text;
    }
}
