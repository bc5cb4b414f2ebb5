/*
 * Connects the fragment's TextView fields to the views of the inflated layout and routes clicks on
 * the phone and email views to onViewClicked. The constructor looks up each view by id. unbind
 * later sets the same fields back to null and removes the two click listeners. The fragment gets
 * an instance through ButterKnife.bind and may call unbind only once.
 */
package com.alroRex.vtech.alrorex.home.contactUs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroRex.vtech.alrorex.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  /**
   * Keep the phone and email views so unbind can remove the listeners set on them.
   */
  private View view2131230898;

  private View view2131230801;

  @UiThread
  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not found in source and names the field in the message; the
    // typed lookups also check that the view is a TextView.
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tagTv, "field 'tagTv'", TextView.class);
    target.officeAddessTV = Utils.findRequiredViewAsType(source, R.id.officeAddessTV, "field 'officeAddessTV'", TextView.class);
    target.officeNameTV = Utils.findRequiredViewAsType(source, R.id.officeNameTV, "field 'officeNameTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phoneNumberTV, "field 'phoneNumberTV' and method 'onViewClicked'");
    target.phoneNumberTV = Utils.castView(view, R.id.phoneNumberTV, "field 'phoneNumberTV'", TextView.class);
    view2131230898 = view;
    // The debouncing listener drops clicks that arrive before the main thread has run a reset it
    // posts after each accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.emailTV, "field 'emailTV' and method 'onViewClicked'");
    target.emailTV = Utils.castView(view, R.id.emailTV, "field 'emailTV'", TextView.class);
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.faxNumberTV = Utils.findRequiredViewAsType(source, R.id.faxNumberTV, "field 'faxNumberTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUsFragment target = this.target;
    // A second unbind throws rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagTv = null;
    target.officeAddessTV = null;
    target.officeNameTV = null;
    target.phoneNumberTV = null;
    target.emailTV = null;
    target.faxNumberTV = null;

    // The listeners hold the fragment as their target, so they are detached before the view
    // references are dropped.
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
  }
}
