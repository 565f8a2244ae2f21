package com.fenlato.cookbook.presenter.entity;

/**
 * A recipe class from class.json, looked up by id.
 */
public class ClassDetail {
    private int id;

    public int getId() {
        return id;
    }
}
