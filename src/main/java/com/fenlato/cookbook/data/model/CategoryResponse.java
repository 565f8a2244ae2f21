/*
 * Gson envelope for the category asset, with a code and message plus the top-level list of
 * category nodes.
 */
package com.fenlato.cookbook.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 分类接口响应
 */
public class CategoryResponse {
    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public List<CategoryNode> data;
}
