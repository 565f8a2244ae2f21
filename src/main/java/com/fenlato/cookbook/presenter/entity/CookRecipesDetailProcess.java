/*
 * Plain holder for one step of a recipe's method, with every field a String behind a getter and
 * setter; nothing here checks, converts or orders the values.
 */
package com.fenlato.cookbook.presenter.entity;

/**
 * One cooking step: its number, its text and an optional picture.
 */
public class CookRecipesDetailProcess {
    private String step;
    private String text;
    private String url;

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
