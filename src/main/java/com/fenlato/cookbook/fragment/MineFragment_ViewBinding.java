/*
 * Binds MineFragment's two ad layouts and attaches a click listener to six row views, each
 * forwarding the clicked view to target.onViewClicked, which switches on its id. Each row view is
 * kept in its own field so unbind can detach its listener afterwards.
 */
package com.fenlato.cookbook.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlato.cookbook.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * The six view fields exist only so unbind can reach each row again to remove its listener.
   */
  private View myCollectionView;

  private View aboutView;

  private View agreementView;

  private View privacyView;

  private View feedbackView;

  private View beianhaoView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // A single local is reused for each row before it is stored in that row's own field.
    View view;
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", LinearLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
    // The text argument only names the binding in the exception thrown when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.myCollection, "method 'onViewClicked'");
    myCollectionView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a fast double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onViewClicked'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.beianhao, "method 'onViewClicked'");
    beianhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
    target.adContainer = null;

    // Removing each listener drops the views' reference to the fragment, which every anonymous
    // listener captures through target.
    myCollectionView.setOnClickListener(null);
    myCollectionView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    beianhaoView.setOnClickListener(null);
    beianhaoView = null;
  }
}
