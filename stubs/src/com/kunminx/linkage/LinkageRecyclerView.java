/*
 * Stand-in for LinkageRecyclerView (com.kunminx.linkage), which is not served here: only the
 * members this app calls.
 */
package com.kunminx.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Two linked lists side by side: the group titles on the left and every group's header and items
 * on the right. Tapping a title scrolls the right list to that group's header.
 */
public class LinkageRecyclerView<T extends BaseGroupedItem.ItemInfo> extends LinearLayout {
    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private final RecyclerView primary;
    private final RecyclerView secondary;
    private final List<String> titles = new ArrayList<>();
    private final List<Integer> headerPositions = new ArrayList<>();
    private List<BaseGroupedItem<T>> items = new ArrayList<>();
    private ILinkagePrimaryAdapterConfig primaryConfig;
    private ILinkageSecondaryAdapterConfig<T> secondaryConfig;
    private boolean gridMode;
    private int selected;

    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        primary = new RecyclerView(context);
        primary.setLayoutManager(new LinearLayoutManager(context));
        addView(primary, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        secondary = new RecyclerView(context);
        addView(secondary, new LayoutParams(0, LayoutParams.MATCH_PARENT, 3));
    }

    public void init(List<? extends BaseGroupedItem<T>> list, ILinkagePrimaryAdapterConfig primaryConfig,
                     ILinkageSecondaryAdapterConfig<T> secondaryConfig) {
        this.items = new ArrayList<>(list);
        this.primaryConfig = primaryConfig;
        this.secondaryConfig = secondaryConfig;
        titles.clear();
        headerPositions.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isHeader) {
                titles.add(items.get(i).header);
                headerPositions.add(i);
            }
        }
        primary.setAdapter(new PrimaryAdapter());
        setGridMode(gridMode);
    }

    public void setGridMode(boolean grid) {
        gridMode = grid;
        if (secondaryConfig == null) return;
        if (grid) {
            int span = secondaryConfig.getSpanCountOfGridMode();
            GridLayoutManager manager = new GridLayoutManager(getContext(), span);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return items.get(position).isHeader ? span : 1;
                }
            });
            secondary.setLayoutManager(manager);
        } else {
            secondary.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        secondary.setAdapter(new SecondaryAdapter());
    }

    private class PrimaryAdapter extends RecyclerView.Adapter<LinkagePrimaryViewHolder> {
        @Override
        public LinkagePrimaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LinkagePrimaryViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(primaryConfig.getLayoutId(), parent, false));
        }

        @Override
        public void onBindViewHolder(LinkagePrimaryViewHolder holder, int position) {
            String title = titles.get(position);
            primaryConfig.onBindViewHolder(holder, position == selected, title);
            holder.itemView.setOnClickListener(v -> {
                selected = holder.getAdapterPosition();
                notifyDataSetChanged();
                ((LinearLayoutManager) secondary.getLayoutManager())
                        .scrollToPositionWithOffset(headerPositions.get(selected), 0);
                primaryConfig.onItemClick(holder, v, title);
            });
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }

    private class SecondaryAdapter extends RecyclerView.Adapter<LinkageSecondaryViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return items.get(position).isHeader ? HEADER : ITEM;
        }

        @Override
        public LinkageSecondaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == HEADER ? secondaryConfig.getHeaderLayoutId()
                    : gridMode ? secondaryConfig.getGridLayoutId() : secondaryConfig.getLinearLayoutId();
            return new LinkageSecondaryViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(LinkageSecondaryViewHolder holder, int position) {
            BaseGroupedItem<T> item = items.get(position);
            if (item.isHeader) {
                secondaryConfig.onBindHeaderViewHolder(holder, item);
            } else {
                secondaryConfig.onBindViewHolder(holder, item);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
