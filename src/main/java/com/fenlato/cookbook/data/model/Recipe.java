/*
 * Plain holder for a recipe card. The constructor sets name, image, description and rating, and
 * leaves time and difficulty null.
 */
package com.fenlato.cookbook.data.model;

public class Recipe {
    public String name;
    public String imageUrl;
    public String description;
    public float rating;
    public String time;
    public String difficulty;

    public Recipe(String name, String imageUrl, String description, float rating) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.description = description;
        this.rating = rating;
    }
}
