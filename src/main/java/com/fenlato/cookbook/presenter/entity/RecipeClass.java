package com.fenlato.cookbook.presenter.entity;

import java.util.List;

/**
 * A group of recipe classes, as listed in recipe_class.json.
 */
public class RecipeClass {
    private String name;
    private List<RecipeClassItem> list;

    public String getName() {
        return name;
    }

    public List<RecipeClassItem> getList() {
        return list;
    }
}
