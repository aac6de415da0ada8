/*
 * Binds UpdateProfileActivity's annotated fields to views found by id under a source view, and
 * routes clicks on the submit button and the date field to onSubmitData and onDobClick. The
 * one-argument constructor uses the activity's window decor view as the source. Each lookup throws
 * if a required view is missing or of the wrong type. unbind reverses this: it nulls the target's
 * fields, detaches the two click listeners it kept references to, and throws if it is called a
 * second time.
 */
package com.prisatia.carclean.act.profile;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prisatia.carclean.R;

public class UpdateProfileActivity_ViewBinding implements Unbinder {
  private UpdateProfileActivity target;

  /**
   * Kept so that unbind can remove this view's click listener.
   */
  private View submitView;

  private View dobView;

  public UpdateProfileActivity_ViewBinding(UpdateProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateProfileActivity_ViewBinding(final UpdateProfileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onSubmitData'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    submitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap does not send
    // two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitData();
      }
    });
    target.nested_scroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nested_scroll'", NestedScrollView.class);
    target.nameWrapper = Utils.findRequiredViewAsType(source, R.id.nameWrapper, "field 'nameWrapper'", TextInputLayout.class);
    target.addressWrapper = Utils.findRequiredViewAsType(source, R.id.addressWrapper, "field 'addressWrapper'", TextInputLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextInputEditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.dob, "field 'dob' and method 'onDobClick'");
    target.dob = Utils.castView(view, R.id.dob, "field 'dob'", TextView.class);
    dobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDobClick();
      }
    });
    target.spnGender = Utils.findRequiredViewAsType(source, R.id.spnGender, "field 'spnGender'", Spinner.class);
    target.spnState = Utils.findRequiredViewAsType(source, R.id.spnState, "field 'spnState'", Spinner.class);
    target.spnCity = Utils.findRequiredViewAsType(source, R.id.spnCity, "field 'spnCity'", Spinner.class);
  }

  @Override
  public void unbind() {
    UpdateProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second call to unbind fails the check
    // above.
    this.target = null;

    target.btn_submit = null;
    target.nested_scroll = null;
    target.nameWrapper = null;
    target.addressWrapper = null;
    target.name = null;
    target.address = null;
    target.dob = null;
    target.spnGender = null;
    target.spnState = null;
    target.spnCity = null;

    submitView.setOnClickListener(null);
    submitView = null;
    dobView.setOnClickListener(null);
    dobView = null;
  }
}
