/*
 * Binds CookRecipesDetailFragment's view fields to views found under a given root view, and sends
 * clicks on the collection and back views to its onViewClicked. The constructor does every lookup
 * at once. unbind undoes them by nulling each field and removing both click listeners, and it may
 * run only once.
 */
package com.fenlato.cookbook.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlato.cookbook.R;

public class CookRecipesDetailFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private CookRecipesDetailFragment target;

  private View collectionBtnView;

  private View backView;

  public CookRecipesDetailFragment_ViewBinding(final CookRecipesDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.cookName = Utils.findRequiredViewAsType(source, R.id.name, "field 'cookName'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    // collectionBtn is both a field and a click target. Its view is kept in collectionBtnView so
    // that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.collectionBtn, "field 'collectionBtn' and method 'onViewClicked'");
    target.collectionBtn = Utils.castView(view, R.id.collectionBtn, "field 'collectionBtn'", LinearLayout.class);
    collectionBtnView = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset has run on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both click targets share onViewClicked, which tells them apart by view id.
        target.onViewClicked(clicked);
      }
    });
    target.collectionBtnText = Utils.findRequiredViewAsType(source, R.id.collectionBtnText, "field 'collectionBtnText'", TextView.class);
    target.ingredient = Utils.findRequiredViewAsType(source, R.id.ingredient, "field 'ingredient'", TextView.class);
    target.tipCardView = Utils.findRequiredViewAsType(source, R.id.tipCardView, "field 'tipCardView'", CardView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.materialCardView = Utils.findRequiredViewAsType(source, R.id.materialCardView, "field 'materialCardView'", CardView.class);
    target.materialLayout = Utils.findRequiredViewAsType(source, R.id.materialLayout, "field 'materialLayout'", LinearLayout.class);
    target.stepCardView = Utils.findRequiredViewAsType(source, R.id.stepCardView, "field 'stepCardView'", CardView.class);
    target.cookingLayout = Utils.findRequiredViewAsType(source, R.id.cookingLayout, "field 'cookingLayout'", LinearLayout.class);
    // back has no field, only a click handler, so the view is kept solely in backView for unbind.
    backView = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CookRecipesDetailFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.cover = null;
    target.cookName = null;
    target.score = null;
    target.collectionBtn = null;
    target.collectionBtnText = null;
    target.ingredient = null;
    target.tipCardView = null;
    target.tip = null;
    target.materialCardView = null;
    target.materialLayout = null;
    target.stepCardView = null;
    target.cookingLayout = null;

    // Clearing the listeners drops their references to the fragment.
    collectionBtnView.setOnClickListener(null);
    collectionBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
