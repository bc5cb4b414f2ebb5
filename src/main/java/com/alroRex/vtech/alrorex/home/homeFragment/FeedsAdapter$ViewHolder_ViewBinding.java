/*
 * Wires a FeedsAdapter.ViewHolder to its row views. The constructor looks up four TextViews and
 * one CardView by id inside the inflated row and stores them in the holder's fields, and unbind
 * nulls those fields again. Each lookup is required, so a row layout that lacks one of these ids
 * fails at bind time instead of leaving a field null.
 */
package com.alroRex.vtech.alrorex.home.homeFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alroRex.vtech.alrorex.R;

public class FeedsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeedsAdapter.ViewHolder target;

  @UiThread
  public FeedsAdapter$ViewHolder_ViewBinding(FeedsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tvNewsTitle, "field 'tvNewsTitle'", TextView.class);
    target.newsContent = Utils.findRequiredViewAsType(source, R.id.newsContent, "field 'newsContent'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.cvContainer = Utils.findRequiredViewAsType(source, R.id.cvContainer, "field 'cvContainer'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewsTitle = null;
    target.newsContent = null;
    target.tvId = null;
    target.tvDate = null;
    target.cvContainer = null;
  }
}
