/*
 * Connects AboutFragment's version text and ad container fields to the views with matching ids
 * inside the given root view, and sets both fields back to null on unbind.
 */
package com.fenlato.cookbook.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlato.cookbook.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // The target reference is dropped on the first call, so a second unbind throws here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
    target.adView = null;
  }
}
