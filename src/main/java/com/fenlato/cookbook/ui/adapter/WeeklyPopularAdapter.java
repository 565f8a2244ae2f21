/*
 * Lists popular recipes with a cover image, a name and a favourite toggle, and opens the recipe
 * detail screen when a row is tapped. The list can be swapped whole with updateData or extended
 * page by page with addData. On every bind, the favourite flag on the recipe object is overwritten
 * from the local database. A tap then flips that flag, recolours the heart and reports the new
 * state to the listener, which is left to persist it.
 */
package com.fenlato.cookbook.ui.adapter;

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

import java.util.List;

public class WeeklyPopularAdapter extends RecyclerView.Adapter<WeeklyPopularAdapter.ViewHolder> {

    private List<CookRecipes> recipes;

    private OnFavoriteClickListener favoriteListener;

    public interface OnFavoriteClickListener {
        void onFavoriteClick(CookRecipes recipe, boolean isFavorite);
    }

    public WeeklyPopularAdapter(List<CookRecipes> recipes, OnFavoriteClickListener favoriteListener) {
        this.recipes = recipes;
        this.favoriteListener = favoriteListener;
    }

    public void updateData(List<CookRecipes> newRecipes) {
        this.recipes = newRecipes;
        notifyDataSetChanged();
    }

    /**
     * With no list yet, the new one is adopted as it is. Otherwise its items are appended to the
     * current list, which changes the very list the adapter was given. Only the new range is
     * announced: 10 items plus 5 notifies positions 10 to 14.
     */
    public void addData(List<CookRecipes> newRecipes) {
        if (this.recipes == null) {
            this.recipes = newRecipes;
            notifyDataSetChanged();
        } else {
            int oldSize = this.recipes.size();
            this.recipes.addAll(newRecipes);
            notifyItemRangeInserted(oldSize, newRecipes.size());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_weekly_popular, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CookRecipes item = recipes.get(position);
        
        // 绑定数据
        holder.tvName.setText(item.name);
        
        // 加载图片
        Glide.with(holder.itemView.getContext())
                .load(item.cover)
                .into(holder.ivIcon);
                
        // 检查是否已收藏
        // The stored state wins, so a favourite removed elsewhere shows as removed.
        item.isFavorite = AppDatabase.getDatabase(holder.favoriteContainer.getContext())
                .recipeDao().isFavorite(item.id) > 0;

        // 初始化收藏状态
        updateFavoriteIcon(holder.ivFavorite, item.isFavorite);
        
        // 收藏点击事件
        holder.favoriteContainer.setOnClickListener(v -> {
            // The adapter writes nothing to the database here. A rebind reloads the flag from the
            // database, so the toggle only sticks if the listener stores it.
            item.isFavorite = !item.isFavorite;
            updateFavoriteIcon(holder.ivFavorite, item.isFavorite);
            if (favoriteListener != null) {
                favoriteListener.onFavoriteClick(item, item.isFavorite);
            }
        });
        
        // 点击整项跳转详情
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(holder.itemView.getContext(), RecipeDetailActivity.class);
            // Passing the whole recipe as an extra compiles only because CookRecipes is
            // Serializable or Parcelable. The receiving screen must read it under the same key,
            // recipe.
            intent.putExtra("recipe", item);
            holder.itemView.getContext().startActivity(intent);
        });
    }
    
    /**
     * Tints the same icon instead of swapping drawables: the primary colour when favourited, white
     * otherwise.
     */
    private void updateFavoriteIcon(ImageView imageView, boolean isFavorite) {
        if (isFavorite) {
            // 选中：主题色
            imageView.setColorFilter(imageView.getContext().getResources().getColor(R.color.primary));
        } else {
            // 未选中：白色
            imageView.setColorFilter(imageView.getContext().getResources().getColor(android.R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which is what lets addData adopt its first page.
        return recipes == null ? 0 : recipes.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvRating; // 未绑定
        public ImageView ivIcon; // 图片
        public View favoriteContainer; // 收藏按钮容器
        public ImageView ivFavorite; // 实际的图标
        
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivIcon = itemView.findViewById(R.id.iv_image); // 绑定图片ID
            favoriteContainer = itemView.findViewById(R.id.fl_favorite);
            ivFavorite = itemView.findViewById(R.id.iv_favorite);
        }
    }
}
