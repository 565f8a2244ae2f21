/*
 * Binds CookRecipes into rows showing a cover, name, ingredients, score, an optional rank badge
 * and a favourite icon. The history and recipe list screens both use it. Each bind reads the
 * favourite state from the local database, writes it onto the recipe and colours the icon from it.
 * Tapping the icon flips that flag and colour at once and hands the new state to the
 * OnFavoriteClickListener, which does the storing. Tapping the row opens RecipeDetailActivity with
 * the recipe as an extra.
 */
package com.fenlato.cookbook.ui.list;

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
import com.fenlato.cookbook.data.local.AppDatabase;
import com.fenlato.cookbook.data.model.CookRecipes;
import com.fenlato.cookbook.ui.detail.RecipeDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder> {
    /**
     * 菜谱收藏点击监听器
     */
    public interface OnFavoriteClickListener {
        void onFavoriteClick(CookRecipes recipe, boolean isFavorite);
    }

    /**
     * Held by reference, not copied. addData appends into whatever list the constructor or
     * updateData last stored, so that list must be mutable.
     */
    private List<CookRecipes> recipes;
    private OnFavoriteClickListener favoriteListener;
    /**
     * When true, each row shows its 1-based position as a rank.
     */
    private boolean showRank = false;

    public FavoritesAdapter(List<CookRecipes> recipes, OnFavoriteClickListener listener, boolean showRank) {
        this.recipes = recipes != null ? recipes : new ArrayList<>();
        this.favoriteListener = listener;
        this.showRank = showRank;
    }

    public FavoritesAdapter(List<CookRecipes> recipes,
            OnFavoriteClickListener listener) {
        this(recipes, listener, false);
    }

    /**
     * Replaces the list wholesale and redraws every row. A null list reads as zero rows through
     * getItemCount.
     */
    public void updateData(List<CookRecipes> newRecipes) {
        this.recipes = newRecipes;
        notifyDataSetChanged();
    }

    /**
     * Appends and notifies only the inserted range. For example, 10 rows plus a page of 4 inserts
     * positions 10 to 13. With no list yet, it adopts the new list as it is.
     */
    public void addData(List<CookRecipes> newRecipes) {
        if (this.recipes == null) {
            this.recipes = newRecipes;
            notifyDataSetChanged();
        } else {
            int start = this.recipes.size();
            this.recipes.addAll(newRecipes);
            notifyItemRangeInserted(start, newRecipes.size());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_favorite, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CookRecipes recipe = recipes.get(position);

        holder.tvTitle.setText(recipe.name);
        holder.tvDesc.setText(recipe.ingredient != null ? recipe.ingredient : "");

        // The star icon shows only when a score exists, and the score text is blank otherwise.
        if (recipe.score == null) {
            holder.ivXing.setVisibility(View.GONE);
        } else {
            holder.ivXing.setVisibility(View.VISIBLE);
        }
        holder.tvRating.setText(recipe.score != null ? recipe.score : "");

        // 设置排名
        if (showRank) {
            holder.tvRank.setVisibility(View.VISIBLE);
            holder.tvRank.setText(String.valueOf(position + 1));
            // Positions 0, 1 and 2 get gold, silver and bronze backgrounds. Every later row gets
            // the plain badge, so rank 4 and beyond look alike.
            if (position == 0) {
                holder.tvRank.setBackgroundResource(R.drawable.bg_rank_gold);
            } else if (position == 1) {
                holder.tvRank.setBackgroundResource(R.drawable.bg_rank_silver);
            } else if (position == 2) {
                holder.tvRank.setBackgroundResource(R.drawable.bg_rank_bronze);
            } else {
                holder.tvRank.setBackgroundResource(R.drawable.bg_rank_badge);
            }
        } else {
            holder.tvRank.setVisibility(View.GONE);
        }

        Glide.with(holder.itemView.getContext())
                .load(recipe.cover)
                .centerCrop()
                .into(holder.ivImage);

        // 检查数据库中是否收藏了
        // The stored state wins both ways, so a favourite removed elsewhere shows as removed.
        recipe.isFavorite = AppDatabase.getDatabase(holder.itemView.getContext())
                .recipeDao().isFavorite(recipe.id) > 0;

        // 设置收藏图标
        if (recipe.isFavorite) {
            holder.ivFavorite.setColorFilter(holder.itemView.getContext().getResources().getColor(R.color.primary));
        } else {
            holder.ivFavorite.setColorFilter(holder.itemView.getContext().getResources().getColor(R.color.slate_400));
        }

        // 点击收藏图标
        holder.ivFavorite.setOnClickListener(v -> {
            // The new state flips the flag set at bind time, so a second tap flips it back. The
            // icon changes at once, before the listener stores anything.
            boolean newState = !recipe.isFavorite;
            recipe.isFavorite = newState;

            if (newState) {
                holder.ivFavorite
                        .setColorFilter(holder.itemView.getContext().getResources().getColor(R.color.primary));
            } else {
                holder.ivFavorite
                        .setColorFilter(holder.itemView.getContext().getResources().getColor(R.color.slate_400));
            }

            // With no listener, the toggle is only visual and is replaced by the stored state on
            // the next bind.
            if (favoriteListener != null) {
                favoriteListener.onFavoriteClick(recipe, newState);
            }
        });

        // 点击跳转详情
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(
                    holder.itemView.getContext(),
                    RecipeDetailActivity.class);
            // The whole recipe object goes as the "recipe" extra, not just its id.
            intent.putExtra("recipe", recipe);
            holder.itemView.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return recipes == null ? 0 : recipes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvDesc, tvReviews, tvRating, tvRank;
        ImageView ivImage, ivFavorite, ivXing;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvRating = itemView.findViewById(R.id.tv_rating);
            tvRank = itemView.findViewById(R.id.tv_rank);
            ivImage = itemView.findViewById(R.id.iv_image);
            ivFavorite = itemView.findViewById(R.id.iv_favorite);
            ivXing = itemView.findViewById(R.id.iv_xing);
        }
    }
}
