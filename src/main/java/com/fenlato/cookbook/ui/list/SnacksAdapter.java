/*
 * Binds Category values to the item_snack layout, reading name, subtitle and imageRes, and passes
 * the tapped Category to the listener. The list reference is kept without a copy and the adapter
 * has no update method. The rows show whatever the caller's list holds when the views are next
 * bound.
 */
package com.fenlato.cookbook.ui.list;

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
 * The regional snack list: picture, name and subtitle per row.
 */
public class SnacksAdapter extends RecyclerView.Adapter<SnacksAdapter.ViewHolder> {

    public interface OnSnackClickListener {
        void onSnackClick(Category category);
    }

    private final List<Category> categories;
    private final OnSnackClickListener listener;

    /**
     * Neither argument may be null: getItemCount reads the list's size and every tap calls the
     * listener.
     */
    public SnacksAdapter(List<Category> categories, OnSnackClickListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_snack, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Category category = categories.get(position);
        holder.tvName.setText(category.name);
        holder.tvSubtitle.setText(category.subtitle);
        // Reads imageRes; the home grid's adapter reads iconRes from the same Category type
        // instead.
        holder.ivImage.setImageResource(category.imageRes);
        // The listener receives the Category captured at bind time, not a position.
        holder.itemView.setOnClickListener(v -> listener.onSnackClick(category));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;
        final TextView tvName, tvSubtitle;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
        }
    }
}
