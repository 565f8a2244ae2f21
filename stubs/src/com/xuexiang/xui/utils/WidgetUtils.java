/*
 * Stand-in for XUI (com.xuexiang.xui), which is not served here: only the members this app calls.
 */
package com.xuexiang.xui.utils;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

public final class WidgetUtils {
    private WidgetUtils() {
    }

    public static MiniLoadingDialog getMiniLoadingDialog(Context context) {
        return getMiniLoadingDialog(context, "加载中...");
    }

    public static MiniLoadingDialog getMiniLoadingDialog(Context context, String message) {
        return new MiniLoadingDialog(context, message);
    }

    /** A vertical list, with dividers when dividerHeight is above 0. */
    public static void initRecyclerView(RecyclerView recyclerView, int dividerHeight) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        if (dividerHeight > 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        }
    }
}
