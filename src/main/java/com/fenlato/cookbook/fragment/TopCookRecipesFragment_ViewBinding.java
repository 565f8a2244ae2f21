/*
 * Points TopCookRecipesFragment's list and refresh-layout fields at the views with matching ids in
 * the given root view, and clears both on unbind.
 */
package com.fenlato.cookbook.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlato.cookbook.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopCookRecipesFragment_ViewBinding implements Unbinder {
  private TopCookRecipesFragment target;

  public TopCookRecipesFragment_ViewBinding(TopCookRecipesFragment target, View source) {
    this.target = target;

    // These lookups are required and throw if an id is missing or the view has the wrong type.
    target.cooklist = Utils.findRequiredViewAsType(source, R.id.cooklist, "field 'cooklist'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TopCookRecipesFragment target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cooklist = null;
    target.mRefreshLayout = null;
  }
}
