/*
 * Flattens a category tree one level deep into a single row list and lays it out for a
 * GridLayoutManager. updateData builds the rows, and getItemViewType and the span lookup both use
 * the same isHeader test, so header rows and cells always agree on type and width. For headers to
 * take the full width, the grid's layout manager must use getSpanSizeLookup with a span count of
 * 2. Cell taps go to the listener with the node; header rows take no taps.
 */
package com.fenlato.cookbook.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlato.cookbook.R;
import com.fenlato.cookbook.data.model.CategoryNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The children of the chosen primary category in a two-column grid. A child that has children of
 * its own is shown as a full-width header followed by them; every other node is a cell that opens
 * its list.
 */
public class CategoryGridAdapter extends RecyclerView.Adapter<CategoryGridAdapter.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CELL = 1;
    private static final int SPAN_COUNT = 2;

    public interface OnCategoryClickListener {
        void onCategoryClick(CategoryNode category);
    }

    private final List<CategoryNode> rows = new ArrayList<>();
    private final OnCategoryClickListener listener;

    public CategoryGridAdapter(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all rows, and a null list clears the grid. Only one level is expanded: nodes [A(a1,
     * a2), B] become rows [A, a1, a2, B]. If a1 had children of its own, it would show as a
     * header, but those children would not be added.
     */
    public void updateData(List<CategoryNode> nodes) {
        rows.clear();
        if (nodes != null) {
            for (CategoryNode node : nodes) {
                rows.add(node);
                if (isHeader(node)) {
                    rows.addAll(node.childCategory);
                }
            }
        }
        // A full refresh is used because the row count and the row types can both change.
        notifyDataSetChanged();
    }

    private static boolean isHeader(CategoryNode node) {
        return node.childCategory != null && !node.childCategory.isEmpty();
    }

    /**
     * Header rows take SPAN_COUNT (2) columns and cells take 1, so cells sit two to a line under
     * each header.
     */
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemViewType(position) == TYPE_HEADER ? SPAN_COUNT : 1;
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(rows.get(position)) ? TYPE_HEADER : TYPE_CELL;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both layouts are cast to TextView, so the root of each layout must be a TextView or this
        // throws ClassCastException.
        int layout = viewType == TYPE_HEADER ? R.layout.item_category_header : R.layout.item_category_grid;
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryNode node = rows.get(position);
        holder.tvName.setText(node.name);
        // Header rows get no click listener, so tapping them does nothing; each cell reports the
        // node it was bound to.
        holder.tvName.setOnClickListener(isHeader(node) ? null : v -> listener.onCategoryClick(node));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(@NonNull TextView itemView) {
            super(itemView);
            tvName = itemView;
        }
    }
}
