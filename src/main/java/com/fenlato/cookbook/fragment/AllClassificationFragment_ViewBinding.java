/*
 * Looks up the linkage list view by id in the given root view and assigns it to
 * AllClassificationFragment. unbind clears that field and throws if it is called a second time.
 */
package com.fenlato.cookbook.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlato.cookbook.R;
import com.kunminx.linkage.LinkageRecyclerView;

public class AllClassificationFragment_ViewBinding implements Unbinder {
  private AllClassificationFragment target;

  public AllClassificationFragment_ViewBinding(AllClassificationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in its message.
    target.linkage = Utils.findRequiredViewAsType(source, R.id.linkage, "field 'linkage'", LinkageRecyclerView.class);
  }

  @Override
  public void unbind() {
    AllClassificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linkage = null;
  }
}
