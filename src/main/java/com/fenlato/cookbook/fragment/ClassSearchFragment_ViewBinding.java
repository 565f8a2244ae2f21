/*
 * Finds ClassSearchFragment's recipe list, refresh layout and search box by id in the given root
 * view and stores them in its fields, and unbind sets them back to null. Each lookup throws when
 * its view is missing or has the wrong type, so a layout without one of these ids fails as soon as
 * the binding is created.
 */
package com.fenlato.cookbook.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlato.cookbook.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassSearchFragment_ViewBinding implements Unbinder {
  private ClassSearchFragment target;

  public ClassSearchFragment_ViewBinding(ClassSearchFragment target, View source) {
    this.target = target;

    target.cooklist = Utils.findRequiredViewAsType(source, R.id.cooklist, "field 'cooklist'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.searchCook = Utils.findRequiredViewAsType(source, R.id.searchCook, "field 'searchCook'", EditText.class);
  }

  @Override
  public void unbind() {
    ClassSearchFragment target = this.target;
    // Dropping the target on the first unbind makes any second call throw instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cooklist = null;
    target.mRefreshLayout = null;
    target.searchCook = null;
  }
}
