/*
 * Binds the four views of a status row to a StatusAdapter.ViewHolder and clears them again. The
 * constructor looks up each required view by id in the source view and casts it to its type.
 * unbind then nulls the holder's fields, so the holder no longer references those views.
 */
package com.alroRex.vtech.alrorex.home.trackingFragment.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alroRex.vtech.alrorex.R;

public class StatusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StatusAdapter.ViewHolder target;

  @UiThread
  public StatusAdapter$ViewHolder_ViewBinding(StatusAdapter.ViewHolder target, View source) {
    this.target = target;

    target.commentTV = Utils.findRequiredViewAsType(source, R.id.commentTV, "field 'commentTV'", TextView.class);
    target.officeNameTV = Utils.findRequiredViewAsType(source, R.id.officeNameTV, "field 'officeNameTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
    target.cvContainer = Utils.findRequiredViewAsType(source, R.id.cvContainer, "field 'cvContainer'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentTV = null;
    target.officeNameTV = null;
    target.dateTV = null;
    target.cvContainer = null;
  }
}
