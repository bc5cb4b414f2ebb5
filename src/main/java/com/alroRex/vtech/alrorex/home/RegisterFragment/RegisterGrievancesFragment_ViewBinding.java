/*
 * Connects RegisterGrievancesFragment's view fields to an inflated layout and undoes that
 * connection later. The constructor looks up each view by id, casts it to the field's type and
 * assigns it; it throws if a view is missing or of the wrong type. It also sends clicks on
 * tvAddMoreFiles and btnSubit to the fragment's onViewClicked. unbind nulls every field and clears
 * both click listeners. The fragment calls unbind from onDestroyView, and a second call throws.
 */
package com.alroRex.vtech.alrorex.home.RegisterFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alroRex.vtech.alrorex.R;

public class RegisterGrievancesFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that null to reject a second call.
   */
  private RegisterGrievancesFragment target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View tvAddMoreFilesView;
  private View btnSubitView;

  @UiThread
  public RegisterGrievancesFragment_ViewBinding(final RegisterGrievancesFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message raised when the id is not found in
    // source.
    view = Utils.findRequiredView(source, R.id.tvAddMoreFiles, "field 'tvAddMoreFiles' and method 'onViewClicked'");
    target.tvAddMoreFiles = Utils.castView(view, R.id.tvAddMoreFiles, "field 'tvAddMoreFiles'", TextView.class);
    tvAddMoreFilesView = view;
    // The debouncing listener turns rapid repeated taps into one call to onViewClicked, so a
    // double tap does not add two rows or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each of these lookups finds the view by id and casts it to the field's type in one step,
    // throwing on a missing view or the wrong type.
    target.fileUploadContainer = Utils.findRequiredViewAsType(source, R.id.fileUploadContainer, "field 'fileUploadContainer'", LinearLayout.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.CBPasswordProtection = Utils.findRequiredViewAsType(source, R.id.CBPasswordProtection, "field 'CBPasswordProtection'", CheckBox.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.passwordLayout, "field 'passwordLayout'", CardView.class);
    target.radioButtonYes = Utils.findRequiredViewAsType(source, R.id.radioButtonYes, "field 'radioButtonYes'", RadioButton.class);
    target.radioButtonNo = Utils.findRequiredViewAsType(source, R.id.radioButtonNo, "field 'radioButtonNo'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.categorySpinner = Utils.findRequiredViewAsType(source, R.id.categorySpinner, "field 'categorySpinner'", AppCompatSpinner.class);
    // Submit is bound the same way as tvAddMoreFiles: the field is assigned and the view is kept
    // so its click listener can be removed.
    view = Utils.findRequiredView(source, R.id.btnSubit, "field 'btnSubit' and method 'onViewClicked'");
    target.btnSubit = Utils.castView(view, R.id.btnSubit, "field 'btnSubit'", Button.class);
    btnSubitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterGrievancesFragment target = this.target;
    // A second unbind reaches this line with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any call made after this point is treated as already
    // unbound.
    this.target = null;

    target.tvAddMoreFiles = null;
    target.fileUploadContainer = null;
    target.etDescription = null;
    target.etName = null;
    target.etAddress = null;
    target.etPhoneNumber = null;
    target.etEmail = null;
    target.CBPasswordProtection = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.passwordLayout = null;
    target.radioButtonYes = null;
    target.radioButtonNo = null;
    target.radioGroup = null;
    target.categorySpinner = null;
    target.btnSubit = null;

    // Removing the listeners stops the views from holding a path back to the fragment once they
    // are unbound.
    tvAddMoreFilesView.setOnClickListener(null);
    tvAddMoreFilesView = null;
    btnSubitView.setOnClickListener(null);
    btnSubitView = null;
  }
}
