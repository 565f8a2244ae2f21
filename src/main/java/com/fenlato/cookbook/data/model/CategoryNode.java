/*
 * Gson model of one category tree node, where childCategory holds nested nodes of the same type
 * for recursive walks.
 */
package com.fenlato.cookbook.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 分类节点实体类
 */
public class CategoryNode {
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("parentId")
    public int parentId;

    @SerializedName("originalId")
    public String originalId;

    @SerializedName("floor")
    public int floor;  // 层级

    /**
     * Stays null when the JSON has no childCategory key, so code that walks the tree must check
     * it.
     */
    @SerializedName("childCategory")
    public List<CategoryNode> childCategory;

    // UI 状态字段
    public boolean isSelected;
}
