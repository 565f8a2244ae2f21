/*
 * Configures the left column of a linkage list. Each title is one TextView whose colours follow
 * the selected flag passed in by the linkage library. Clicks are forwarded to the optional
 * listener passed at construction.
 */
package com.fenlato.cookbook.core.linkage;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenlato.cookbook.R;
import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;

/**
 * The group titles on the left of the all-categories list; the chosen one is highlighted.
 */
public class CustomLinkagePrimaryAdapterConfig implements ILinkagePrimaryAdapterConfig {

    public interface OnPrimaryItemClickListener {
        void onPrimaryItemClick(LinkagePrimaryViewHolder holder, View view, String itemTitle);
    }

    private final OnPrimaryItemClickListener listener;

    public CustomLinkagePrimaryAdapterConfig(OnPrimaryItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_linkage_primary;
    }

    @Override
    public void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean selected, String title) {
        // The root of adapter_linkage_primary must itself be a TextView; otherwise this cast
        // throws ClassCastException.
        TextView tvTitle = (TextView) holder.itemView;
        tvTitle.setText(title);
        tvTitle.setSelected(selected);
        // A selected title is colorPrimary on white. All others are text_dark on page_bg. Both
        // colours are reset on every bind, so a recycled view never keeps an old highlight.
        tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), selected ? R.color.colorPrimary : R.color.text_dark));
        tvTitle.setBackgroundColor(ContextCompat.getColor(tvTitle.getContext(), selected ? R.color.white : R.color.page_bg));
    }

    @Override
    public void onItemClick(LinkagePrimaryViewHolder holder, View view, String title) {
        // A null listener is allowed; clicks are then ignored.
        if (listener != null) {
            listener.onPrimaryItemClick(holder, view, title);
        }
    }
}
