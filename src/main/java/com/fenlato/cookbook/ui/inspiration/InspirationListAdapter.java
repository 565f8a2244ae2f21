/*
 * Holds a list of CookRecipes and binds each one to a card whose cover Glide loads. updateData
 * swaps the list reference and redraws everything. addData appends to the current list and
 * announces only the new range. Subclasses change only the title, through titleOf. A tap starts
 * RecipeDetailActivity with the recipe under the "recipe" extra, which needs CookRecipes to be a
 * Parcelable or Serializable type.
 */
package com.fenlato.cookbook.ui.inspiration;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenlato.cookbook.R;
import com.fenlato.cookbook.data.model.CookRecipes;
import com.fenlato.cookbook.ui.detail.RecipeDetailActivity;

import java.util.List;

/**
 * Recipe cards (picture, title, ingredients, score), as suggested for one meal time. A card opens
 * the recipe.
 */
public class InspirationListAdapter extends RecyclerView.Adapter<InspirationListAdapter.ViewHolder> {

    /**
     * Not final, because updateData replaces it. Later addData calls append to whichever list was
     * passed last, so that list must be mutable.
     */
    private List<CookRecipes> recipes;

    public InspirationListAdapter(List<CookRecipes> recipes) {
        this.recipes = recipes;
    }

    public void updateData(List<CookRecipes> newRecipes) {
        // Stores the caller's list itself, not a copy. A null list makes getItemCount throw.
        this.recipes = newRecipes;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list in hand, which must be mutable.
     */
    public void addData(List<CookRecipes> newRecipes) {
        int start = recipes.size();
        recipes.addAll(newRecipes);
        // Example: with 10 cards and 5 new ones, this notifies positions 10 to 14 only. That is
        // why start is read before addAll.
        notifyItemRangeInserted(start, newRecipes.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recipe, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CookRecipes recipe = recipes.get(position);
        holder.tvTitle.setText(titleOf(position, recipe));
        // A missing ingredient or score is shown as empty text.
        holder.tvDesc.setText(recipe.ingredient != null ? recipe.ingredient : "");
        holder.tvScore.setText(recipe.score != null ? recipe.score : "");
        // Glide ties the load to this ImageView and replaces any earlier request on it, so a
        // recycled card does not keep the previous cover.
        Glide.with(holder.itemView.getContext()).load(recipe.cover).centerCrop().into(holder.ivImage);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), RecipeDetailActivity.class);
            intent.putExtra("recipe", recipe);
            v.getContext().startActivity(intent);
        });
    }

    /**
     * Hook for subclasses. The base card shows only the name, while MonthlyAdapter adds a rank in
     * front of it.
     */
    protected String titleOf(int position, CookRecipes recipe) {
        return recipe.name;
    }

    @Override
    public int getItemCount() {
        return recipes.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;
        final TextView tvTitle, tvDesc, tvScore;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvScore = itemView.findViewById(R.id.tv_score);
        }
    }
}
