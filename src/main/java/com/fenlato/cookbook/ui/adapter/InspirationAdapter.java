/*
 * Feeds a RecyclerView with inspiration cards, each inflated from item_home_inspiration and
 * showing a time, a title, a description and a bundled drawable. The caller supplies the list and
 * an optional click listener at construction. The adapter keeps both by reference and offers no
 * way to replace the data, so whoever owns the list must send any notify calls after changing it.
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

import java.util.List;

public class InspirationAdapter extends RecyclerView.Adapter<InspirationAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(InspirationItem item);
    }

    private List<InspirationItem> items;
    private OnItemClickListener listener;

    public InspirationAdapter(List<InspirationItem> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_inspiration, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes straight into the list, so the list must not shrink without a
        // matching notify call.
        InspirationItem item = items.get(position);
        holder.tvTime.setText(item.time);
        holder.tvTitle.setText(item.title);
        holder.tvDesc.setText(item.desc);
        
        // Load drawable resource id
        holder.ivImage.setImageResource(item.imageRes);

        // A null listener makes taps do nothing. Otherwise the item captured for this binding is
        // passed back, including its action string, which the adapter itself never displays.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the four child views once per inflated row, so rebinding skips findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime, tvTitle, tvDesc;
        ImageView ivImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_inspiration_time);
            tvTitle = itemView.findViewById(R.id.tv_inspiration_title);
            tvDesc = itemView.findViewById(R.id.tv_inspiration_desc);
            ivImage = itemView.findViewById(R.id.iv_inspiration_image);
        }
    }

    public static class InspirationItem {
        public String time, title, desc, action;
        public int imageRes; // drawable resource id

        /**
         * Note the argument order: imageRes comes before action, though the fields are declared
         * the other way round.
         */
        public InspirationItem(String time, String title, String desc, int imageRes, String action) {
            this.time = time;
            this.title = title;
            this.desc = desc;
            this.imageRes = imageRes;
            this.action = action;
        }
    }
}
