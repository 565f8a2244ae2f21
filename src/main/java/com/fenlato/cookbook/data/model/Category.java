package com.fenlato.cookbook.data.model;

/**
 * Each constructor sets only one of iconRes or imageRes. The other stays 0.
 */
public class Category {
    public String name;
    public String subtitle;
    public int iconRes; // Placeholder for drawable resource
    public int imageRes; // Placeholder for drawable resource in grid

    public Category(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public Category(String name, String subtitle, int imageRes) {
        this.name = name;
        this.subtitle = subtitle;
        this.imageRes = imageRes;
    }
}
