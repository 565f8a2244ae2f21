/*
 * Connects MenuPopRecipesFragment's list and refresh layout to views of its layout by id, and
 * clears them on unbind.
 */
package com.fenlato.cookbook.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlato.cookbook.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MenuPopRecipesFragment_ViewBinding implements Unbinder {
  private MenuPopRecipesFragment target;

  public MenuPopRecipesFragment_ViewBinding(MenuPopRecipesFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or has the wrong view type, so the layout must provide
    // cooklist and refreshLayout.
    target.cooklist = Utils.findRequiredViewAsType(source, R.id.cooklist, "field 'cooklist'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MenuPopRecipesFragment target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cooklist = null;
    target.mRefreshLayout = null;
  }
}
