package com.fenlato.cookbook.presenter.entity;

/**
 * One recipe class of a group: its name and the class id the search sends.
 */
public class RecipeClassItem {
    private String name;
    private int classid;

    public String getName() {
        return name;
    }

    public int getClassid() {
        return classid;
    }
}
