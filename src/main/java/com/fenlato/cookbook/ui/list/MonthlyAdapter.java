package com.fenlato.cookbook.ui.list;

import com.fenlato.cookbook.data.model.CookRecipes;
import com.fenlato.cookbook.ui.inspiration.InspirationListAdapter;

import java.util.List;

/**
 * The monthly-best recipes after the champion, as recipe cards ranked from 2.
 */
public class MonthlyAdapter extends InspirationListAdapter {

    public MonthlyAdapter(List<CookRecipes> recipes) {
        super(recipes);
    }

    @Override
    protected String titleOf(int position, CookRecipes recipe) {
        // The champion is number 1, so this list starts at 2.
        return (position + 2) + ". " + recipe.name;
    }
}
