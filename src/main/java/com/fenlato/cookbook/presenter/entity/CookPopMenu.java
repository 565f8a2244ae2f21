/*
 * Holds a popular menu's id, name, description and cover address through getters only. The id is a
 * boxed Integer and may be null.
 */
package com.fenlato.cookbook.presenter.entity;

/**
 * A popular menu: a named collection of recipes.
 */
public class CookPopMenu {
    private Integer id;
    private String name;
    private String desc;
    private String cover;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getCover() {
        return cover;
    }
}
