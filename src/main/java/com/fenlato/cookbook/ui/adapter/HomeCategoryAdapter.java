/*
 * Shows Category values as a name plus the drawable in iconRes, using the item_home_category
 * layout. The list is held by reference and the adapter has no update method. Each tap passes the
 * bound Category object to the listener, which can read any of its fields.
 */
package com.fenlato.cookbook.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.data.model.Category;

import java.util.List;

/**
 * The home tab's category grid: an icon and a name per category.
 */
public class HomeCategoryAdapter extends RecyclerView.Adapter<HomeCategoryAdapter.ViewHolder> {

    public interface OnCategoryClickListener {
        void onCategoryClick(Category category);
    }

    private final List<Category> categories;
    private final OnCategoryClickListener listener;

    /**
     * Neither argument may be null: getItemCount reads the list's size and every tap calls the
     * listener.
     */
    public HomeCategoryAdapter(List<Category> categories, OnCategoryClickListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Category category = categories.get(position);
        holder.tvName.setText(category.name);
        holder.ivIcon.setImageResource(category.iconRes);
        // The lambda captures the Category bound here, so the listener gets that object and not a
        // position.
        holder.itemView.setOnClickListener(v -> listener.onCategoryClick(category));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The child views are looked up once per holder and reused each time the holder is
            // bound to another category.
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
