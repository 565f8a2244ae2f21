/*
 * Stand-in for XUI (com.xuexiang.xui), which is not served here: only the members this app calls.
 */
package com.xuexiang.xui.adapter.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A list adapter whose rows are replaced by refresh, appended by loadMore and clicked as items. */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected final List<T> mData = new ArrayList<>();
    private RecyclerViewHolder.OnItemClickListener<T> clickListener;

    protected abstract int getItemLayoutId(int viewType);

    protected abstract void bindData(RecyclerViewHolder holder, int position, T item);

    public void refresh(Collection<T> items) {
        mData.clear();
        if (items != null) mData.addAll(items);
        notifyDataSetChanged();
    }

    public void loadMore(Collection<T> items) {
        if (items == null || items.isEmpty()) return;
        int start = mData.size();
        mData.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<T> listener) {
        clickListener = listener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        T item = mData.get(position);
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onItemClick(v, item, holder.getAdapterPosition());
        });
        bindData(holder, position, item);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
