/*
 * Stand-in for LinkageRecyclerView (com.kunminx.linkage), which is not served here: only the
 * members this app calls.
 */
package com.kunminx.linkage.contract;

import android.view.View;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;

/** How the list of group titles looks and what a tap on one does. */
public interface ILinkagePrimaryAdapterConfig {
    int getLayoutId();

    void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean selected, String title);

    void onItemClick(LinkagePrimaryViewHolder holder, View view, String title);
}
