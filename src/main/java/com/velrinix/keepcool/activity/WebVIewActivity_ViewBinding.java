/*
 * Looks up ll_web in the activity's view tree, stores it in the llWeb field, and clears that field
 * again on unbind.
 */
package com.velrinix.keepcool.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrinix.keepcool.R;

public class WebVIewActivity_ViewBinding implements Unbinder {
  private WebVIewActivity target;

  public WebVIewActivity_ViewBinding(WebVIewActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public WebVIewActivity_ViewBinding(WebVIewActivity target, View source) {
    this.target = target;

    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebVIewActivity target = this.target;
    // target is set to null below, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWeb = null;
  }
}
