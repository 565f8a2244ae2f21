/*
 * Gson decoding target for the meals-recommendation payload, holding a text field desc and a
 * recipe list, both mapped by field name.
 */
package com.fenlato.cookbook.presenter.entity;

import java.util.List;

public class CookHaveMeals {
    private String desc;
    private List<CookRecipes> recipess;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<CookRecipes> getRecipess() {
        return recipess;
    }

    public void setRecipess(List<CookRecipes> recipess) {
        this.recipess = recipess;
    }
}
