/*
 * Binds FeedbackFragment's text field and ad container to views under a given root, and sends
 * clicks on the submit view to onViewClicked. unbind nulls both fields and removes the listener,
 * and it throws if called twice.
 */
package com.fenlato.cookbook.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlato.cookbook.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  private View subFeedbackView;

  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view is not of the stated type.
    target.etFeedbackInfo = Utils.findRequiredViewAsType(source, R.id.feedbackInfo, "field 'etFeedbackInfo'", EditText.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adView'", FrameLayout.class);
    // subFeedback has no field. Its view is kept in subFeedbackView only so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.subFeedback, "method 'onViewClicked'");
    subFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    // target is cleared right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedbackInfo = null;
    target.adView = null;

    subFeedbackView.setOnClickListener(null);
    subFeedbackView = null;
  }
}
