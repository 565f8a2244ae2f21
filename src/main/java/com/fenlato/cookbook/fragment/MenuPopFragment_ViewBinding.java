/*
 * Connects MenuPopFragment's three view fields to the views of its inflated layout by id, and sets
 * them back to null on unbind.
 */
package com.fenlato.cookbook.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlato.cookbook.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MenuPopFragment_ViewBinding implements Unbinder {
  private MenuPopFragment target;

  public MenuPopFragment_ViewBinding(MenuPopFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain all three views.
    target.menuList = Utils.findRequiredViewAsType(source, R.id.menuList, "field 'menuList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.searchMenu = Utils.findRequiredViewAsType(source, R.id.searchMenu, "field 'searchMenu'", EditText.class);
  }

  @Override
  public void unbind() {
    MenuPopFragment target = this.target;
    // unbind works only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment's null check on mRefreshLayout skips that view.
    target.menuList = null;
    target.mRefreshLayout = null;
    target.searchMenu = null;
  }
}
