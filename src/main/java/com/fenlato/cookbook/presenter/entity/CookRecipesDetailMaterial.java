package com.fenlato.cookbook.presenter.entity;

/**
 * One ingredient of a recipe and how much of it.
 */
public class CookRecipesDetailMaterial {
    private String name;
    private String amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
