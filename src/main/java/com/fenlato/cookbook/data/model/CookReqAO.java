/*
 * Shared request body for list, search and detail calls, holding paging plus an optional id and
 * keyword that stay null unless set.
 */
package com.fenlato.cookbook.data.model;

import com.google.gson.annotations.SerializedName;

public class CookReqAO {
    @SerializedName("page")
    public int page;
    @SerializedName("size")
    public int size;
    @SerializedName("id")
    public String id;
    @SerializedName("keyword")
    public String keyword;

    public CookReqAO(int page, int size) {
        this.page = page;
        this.size = size;
    }
}
