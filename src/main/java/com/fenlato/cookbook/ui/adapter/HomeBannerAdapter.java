/*
 * Binds a list of BannerItem values, each with a title, a subtitle, a drawable resource id and an
 * action string, to the banner layout. The adapter keeps the list it is given and has no update
 * method. Later changes to that list appear only after the caller notifies the adapter. A tap
 * passes the whole BannerItem to the listener, which decides what the action string means.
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

/**
 * The home tab's feature banners, one page wide each. A tap hands the banner, and so its action,
 * to the listener.
 */
public class HomeBannerAdapter extends RecyclerView.Adapter<HomeBannerAdapter.ViewHolder> {

    public interface OnBannerClickListener {
        void onBannerClick(BannerItem item);
    }

    /**
     * Plain value with public mutable fields. The constructor takes imageRes before action, an
     * order unlike the field declarations.
     */
    public static class BannerItem {
        public String title, subtitle, action;
        public int imageRes;

        public BannerItem(String title, String subtitle, int imageRes, String action) {
            this.title = title;
            this.subtitle = subtitle;
            this.imageRes = imageRes;
            this.action = action;
        }
    }

    private final List<BannerItem> items;
    private final OnBannerClickListener listener;

    /**
     * Keeps the caller's list reference. Neither argument may be null, since getItemCount reads
     * the list and every tap calls the listener.
     */
    public HomeBannerAdapter(List<BannerItem> items, OnBannerClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BannerItem item = items.get(position);
        holder.tvTitle.setText(item.title);
        holder.tvSubtitle.setText(item.subtitle);
        holder.ivImage.setImageResource(item.imageRes);
        // The lambda captures the item, not the position, so a tap reports the banner that was
        // bound to this page.
        holder.itemView.setOnClickListener(v -> listener.onBannerClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;
        final TextView tvTitle, tvSubtitle;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
        }
    }
}
