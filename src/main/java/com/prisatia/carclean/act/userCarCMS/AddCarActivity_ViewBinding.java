/*
 * Looks up each view of AddCarActivity by id and stores it in the matching field, failing at once
 * with that field's name if a view is missing or of another type. unbind later clears every one of
 * those fields, and may run only once.
 */
package com.prisatia.carclean.act.userCarCMS;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prisatia.carclean.R;

public class AddCarActivity_ViewBinding implements Unbinder {
  private AddCarActivity target;

  public AddCarActivity_ViewBinding(AddCarActivity target) {
    // The activity form searches the window's decor view, so any view set with setContentView can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a layout missing any of these ids makes construction throw before
   * the activity uses a single field.
   */
  public AddCarActivity_ViewBinding(AddCarActivity target, View source) {
    this.target = target;

    target.nested_scroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nested_scroll'", NestedScrollView.class);
    target.layout_car_name = Utils.findRequiredViewAsType(source, R.id.layout_car_name, "field 'layout_car_name'", TextInputLayout.class);
    target.layout_reg_no = Utils.findRequiredViewAsType(source, R.id.layout_reg_no, "field 'layout_reg_no'", TextInputLayout.class);
    target.layout_car_model = Utils.findRequiredViewAsType(source, R.id.layout_car_model, "field 'layout_car_model'", TextInputLayout.class);
    target.car_image = Utils.findRequiredViewAsType(source, R.id.car_image, "field 'car_image'", ImageView.class);
    target.btn_upload_photo = Utils.findRequiredViewAsType(source, R.id.btn_upload_photo, "field 'btn_upload_photo'", Button.class);
    target.ed_car_name = Utils.findRequiredViewAsType(source, R.id.ed_car_name, "field 'ed_car_name'", TextInputEditText.class);
    target.ed_reg_no = Utils.findRequiredViewAsType(source, R.id.ed_reg_no, "field 'ed_reg_no'", AutoCompleteTextView.class);
    target.ed_model = Utils.findRequiredViewAsType(source, R.id.ed_model, "field 'ed_model'", TextInputEditText.class);
    target.spnType = Utils.findRequiredViewAsType(source, R.id.spnType, "field 'spnType'", Spinner.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    AddCarActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nested_scroll = null;
    target.layout_car_name = null;
    target.layout_reg_no = null;
    target.layout_car_model = null;
    target.car_image = null;
    target.btn_upload_photo = null;
    target.ed_car_name = null;
    target.ed_reg_no = null;
    target.ed_model = null;
    target.spnType = null;
    target.btn_submit = null;
  }
}
