/*
 * Configures the right column of a linkage list. It gives separate layouts for grid, linear and
 * header rows and uses three grid columns. Each item's click is forwarded to the optional listener
 * with the CustomGroupedItem.ItemInfo item it shows. Headers only set their title text.
 */
package com.fenlato.cookbook.core.linkage;

import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlato.cookbook.R;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

/**
 * The headers and classes on the right of the all-categories list, three to a row in grid mode.
 */
public class CustomLinkageSecondaryAdapterConfig implements ILinkageSecondaryAdapterConfig<CustomGroupedItem.ItemInfo> {

    public interface OnSecondaryItemClickListener {
        void onSecondaryItemClick(LinkageSecondaryViewHolder holder, ViewGroup view, BaseGroupedItem<CustomGroupedItem.ItemInfo> item);
    }

    private final OnSecondaryItemClickListener listener;

    public CustomLinkageSecondaryAdapterConfig(OnSecondaryItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGridLayoutId() {
        return R.layout.adapter_linkage_secondary_grid;
    }

    @Override
    public int getLinearLayoutId() {
        return R.layout.adapter_linkage_secondary_linear;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.adapter_linkage_secondary_header;
    }

    @Override
    public int getSpanCountOfGridMode() {
        // In grid mode, for example, seven classes in one group fill rows of three, three and one.
        return 3;
    }

    @Override
    public void onBindViewHolder(LinkageSecondaryViewHolder holder, BaseGroupedItem<CustomGroupedItem.ItemInfo> item) {
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(item.info.getTitle());
        // The listener is replaced on every bind and captures the current item, so a recycled view
        // reports the item it shows now, not the one it showed first.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The root of adapter_linkage_secondary_grid and adapter_linkage_secondary_linear
                // must be a ViewGroup, or this cast throws when the item is clicked.
                listener.onSecondaryItemClick(holder, (ViewGroup) holder.itemView, item);
            }
        });
    }

    /**
     * The header layout's root is used directly as a TextView and shows item.header.
     */
    @Override
    public void onBindHeaderViewHolder(LinkageSecondaryViewHolder holder, BaseGroupedItem<CustomGroupedItem.ItemInfo> item) {
        ((TextView) holder.itemView).setText(item.header);
    }
}
