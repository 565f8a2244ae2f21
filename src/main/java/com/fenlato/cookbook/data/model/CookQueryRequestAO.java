/*
 * Query request body for meal lookups, carrying paging plus optional user, class and keyword
 * filters.
 */
package com.fenlato.cookbook.data.model;

import com.google.gson.annotations.SerializedName;

public class CookQueryRequestAO {
    @SerializedName("classId")
    public String classId;
    @SerializedName("className")
    public String className;
    @SerializedName("keywords")
    public String keywords;
    @SerializedName("userId")
    public String userId;
    @SerializedName("page")
    public int page;
    @SerializedName("size")
    public int size;
    /**
     * Boxed Boolean, so it stays null when unset, unlike the int paging fields, which default to
     * 0.
     */
    @SerializedName("classMultiple")
    public Boolean classMultiple;

    public CookQueryRequestAO(int page, int size) {
        this.page = page;
        this.size = size;
    }
}
