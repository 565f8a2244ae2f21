/*
 * Response payload that pairs a description text with a list of recipes under the key recipess.
 */
package com.fenlato.cookbook.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CookHaveMealsVO {
    @SerializedName("desc")
    public String desc;
    @SerializedName("recipess")
    public List<CookRecipes> recipess;
}
