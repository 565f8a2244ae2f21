/*
 * Binds a list of recipes to ranked rows, each showing the position plus one as the rank, the
 * name, score, remark and cover image, and a badge picked by rank. updateData swaps in a whole new
 * list, while addData appends to the current one and refreshes only the new rows. Item clicks go
 * to the optional listener along with the recipe of that row.
 */
package com.fenlato.cookbook.ui.list;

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

import java.util.List;

public class Top100Adapter extends RecyclerView.Adapter<Top100Adapter.ViewHolder> {

    /**
     * Held by reference, not copied; addData grows it in place, so the list given to the
     * constructor or to updateData must accept addAll.
     */
    private List<CookRecipes> recipes;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(CookRecipes recipe);
    }

    public Top100Adapter(List<CookRecipes> recipes, OnItemClickListener listener) {
        this.recipes = recipes;
        this.listener = listener;
    }

    public void updateData(List<CookRecipes> newData) {
        this.recipes = newData;
        notifyDataSetChanged();
    }

    /**
     * Notifies only the new range: with 10 rows and 7 new recipes, positions 10 to 16 are
     * inserted, so existing rows are not rebound.
     */
    public void addData(List<CookRecipes> newData) {
        int start = recipes.size();
        recipes.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_100, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CookRecipes recipe = recipes.get(position);

        // Rank counts from 1, so position 0 is shown as 1 and gets the first badge.
        int index = position + 1;
        holder.tvRank.setText(String.valueOf(index));
        holder.tvTitle.setText(recipe.name);
        // "0.0" is shown when a recipe has no score.
        holder.tvRating.setText("综合评分: " + (recipe.score != null ? recipe.score : "0.0"));
        holder.tvDesc.setText(recipe.remark != null ? recipe.remark : "");

        Glide.with(holder.itemView.getContext())
                .load(recipe.cover)
                .centerCrop()
                .into(holder.ivImage);

        // 前三名使用专属徽章
        if (index == 1) {
            holder.ivRankBadge.setImageResource(R.drawable.ic_badge_1);
        } else if (index == 2) {
            holder.ivRankBadge.setImageResource(R.drawable.ic_badge_2);
        } else if (index == 3) {
            holder.ivRankBadge.setImageResource(R.drawable.ic_badge_3);
        } else {
            // Every branch sets an image, so a recycled holder never keeps the badge of its
            // previous row.
            holder.ivRankBadge.setImageResource(R.drawable.ic_badge_normal);
        }

        // The listener is set on each bind so it captures the recipe now at this position; with a
        // null listener clicks do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(recipe);
        });
    }

    @Override
    public int getItemCount() {
        return recipes.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRank, tvTitle, tvRating, tvDesc;
        ImageView ivImage, ivRankBadge;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRank = itemView.findViewById(R.id.tv_rank);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvRating = itemView.findViewById(R.id.tv_rating);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            ivImage = itemView.findViewById(R.id.iv_image);
            ivRankBadge = itemView.findViewById(R.id.iv_rank_badge);
        }
    }
}
