package com.fenlato.cookbook.presenter.entity;

/**
 * A recipe class from class.json.
 */
public class BaseCookClass {
    private int id;

    public int getId() {
        return id;
    }
}
