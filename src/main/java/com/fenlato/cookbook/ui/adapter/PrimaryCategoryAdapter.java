/*
 * Stores selection on the CategoryNode objects, not in an index, so the caller's list is changed.
 * The constructor marks only index 0, and each tap marks only the tapped node. Binding reads
 * isSelected to set the view's selected state and colours. After a tap, every row is rebound and
 * the listener receives the tap-time position and the node.
 */
package com.fenlato.cookbook.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.data.model.CategoryNode;

import java.util.List;

/**
 * The primary category list. The chosen node is marked through its isSelected field; the first
 * one starts chosen.
 */
public class PrimaryCategoryAdapter extends RecyclerView.Adapter<PrimaryCategoryAdapter.ViewHolder> {

    public interface OnPrimaryClickListener {
        void onPrimaryClick(int position, CategoryNode category);
    }

    private final List<CategoryNode> categories;
    private final OnPrimaryClickListener listener;

    /**
     * Sets isSelected on every node in the caller's list. A null list throws here, and an empty
     * list leaves nothing selected.
     */
    public PrimaryCategoryAdapter(List<CategoryNode> categories, OnPrimaryClickListener listener) {
        this.categories = categories;
        this.listener = listener;
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).isSelected = i == 0;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_primary_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryNode category = categories.get(position);
        holder.tvName.setText(category.name);
        holder.tvName.setSelected(category.isSelected);
        // The selected row has a white background and primary text; the others have a page_bg
        // background and dark text.
        holder.tvName.setBackgroundColor(ContextCompat.getColor(holder.tvName.getContext(), category.isSelected ? R.color.white : R.color.page_bg));
        holder.tvName.setTextColor(ContextCompat.getColor(holder.tvName.getContext(), category.isSelected ? R.color.primary : R.color.text_dark));
        holder.tvName.setOnClickListener(v -> {
            // Compares by identity, so exactly one node ends up selected even if two nodes hold
            // equal values.
            for (CategoryNode node : categories) {
                node.isSelected = node == category;
            }
            notifyDataSetChanged();
            // The position is read at tap time and can be NO_POSITION while a layout change is
            // pending. The node is the one captured when the row was bound.
            listener.onPrimaryClick(holder.getAdapterPosition(), category);
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(@NonNull TextView itemView) {
            super(itemView);
            tvName = itemView;
        }
    }
}
