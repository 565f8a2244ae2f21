/*
 * Minimal paging request body that carries a page number and a page size under the keys page and
 * size.
 */
package com.fenlato.cookbook.data.model;

import com.google.gson.annotations.SerializedName;

public class BasePageAO {
    @SerializedName("page")
    public int page;
    @SerializedName("size")
    public int size;

    public BasePageAO(int page, int size) {
        this.page = page;
        this.size = size;
    }
}
