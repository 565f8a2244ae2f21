/*
 * Binds HaveMealsRecommendFragment's four view fields to views under a given root. There are no
 * click bindings, so unbind only nulls the fields, and a second unbind throws.
 */
package com.fenlato.cookbook.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlato.cookbook.R;

public class HaveMealsRecommendFragment_ViewBinding implements Unbinder {
  private HaveMealsRecommendFragment target;

  public HaveMealsRecommendFragment_ViewBinding(HaveMealsRecommendFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is of another type, so a layout without
    // these views fails at bind time.
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.cooklist = Utils.findRequiredViewAsType(source, R.id.cooklist, "field 'cooklist'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HaveMealsRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desc = null;
    target.title = null;
    target.pic = null;
    target.cooklist = null;
  }
}
