/*
 * Connects GrievancesTrackingFragment's annotated fields to views in the inflated layout. The
 * constructor looks up each view by id, casts it to the field's type and assigns it. It also wires
 * the search icon's click to onViewClicked. unbind reverses this by nulling each field and
 * removing the click listener, and it can succeed only once per binding.
 */
package com.alroRex.vtech.alrorex.home.trackingFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroRex.vtech.alrorex.R;

public class GrievancesTrackingFragment_ViewBinding implements Unbinder {
  private GrievancesTrackingFragment target;

  private View ivSearchIconView;

  @UiThread
  public GrievancesTrackingFragment_ViewBinding(final GrievancesTrackingFragment target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout or the view has another type, this fails at bind time
    // with a message naming the quoted field. So a layout change that drops one of these ids shows
    // up as soon as the fragment binds.
    target.etTrackingID = Utils.findRequiredViewAsType(source, R.id.etTrackingID, "field 'etTrackingID'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivSearchIcon, "field 'ivSearchIcon' and method 'onViewClicked'");
    target.ivSearchIcon = Utils.castView(view, R.id.ivSearchIcon, "field 'ivSearchIcon'", ImageView.class);
    // Kept separately so unbind can still remove the listener after the ivSearchIcon field is
    // nulled.
    ivSearchIconView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
    // lookups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.etPassTrack = Utils.findRequiredViewAsType(source, R.id.etPassTrack, "field 'etPassTrack'", EditText.class);
    target.cBPasswordProtection = Utils.findRequiredViewAsType(source, R.id.cBPasswordProtection, "field 'cBPasswordProtection'", CheckBox.class);
    target.tvNameAddress = Utils.findRequiredViewAsType(source, R.id.tvNameAddress, "field 'tvNameAddress'", TextView.class);
    target.rvStatus = Utils.findRequiredViewAsType(source, R.id.rvStatus, "field 'rvStatus'", RecyclerView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.trackDetailsSV = Utils.findRequiredViewAsType(source, R.id.trackDetailsSV, "field 'trackDetailsSV'", ScrollView.class);
    target.tvGrievanceID = Utils.findRequiredViewAsType(source, R.id.tvGrievanceID, "field 'tvGrievanceID'", TextView.class);
    target.tvGrievanceCreatedDate = Utils.findRequiredViewAsType(source, R.id.tvGrievanceCreatedDate, "field 'tvGrievanceCreatedDate'", TextView.class);
    target.trackDetailsCV = Utils.findRequiredViewAsType(source, R.id.trackDetailsCV, "field 'trackDetailsCV'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrievancesTrackingFragment target = this.target;
    // target doubles as the bound flag. Nulling it before clearing the fields makes a second
    // unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTrackingID = null;
    target.ivSearchIcon = null;
    target.etPassTrack = null;
    target.cBPasswordProtection = null;
    target.tvNameAddress = null;
    target.rvStatus = null;
    target.tvDescription = null;
    target.trackDetailsSV = null;
    target.tvGrievanceID = null;
    target.tvGrievanceCreatedDate = null;
    target.trackDetailsCV = null;

    // Removes the listener so the icon no longer holds a path back into the fragment.
    ivSearchIconView.setOnClickListener(null);
    ivSearchIconView = null;
  }
}
