/*
 * Points SearchFragment's three view fields at the views with matching ids in the given root view,
 * and clears them on unbind.
 */
package com.fenlato.cookbook.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlato.cookbook.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type throws with the field
    // named in the message.
    target.cooklist = Utils.findRequiredViewAsType(source, R.id.cooklist, "field 'cooklist'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.searchCook = Utils.findRequiredViewAsType(source, R.id.searchCook, "field 'searchCook'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // Unbinding works once: the target is dropped first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cooklist = null;
    target.mRefreshLayout = null;
    target.searchCook = null;
  }
}
