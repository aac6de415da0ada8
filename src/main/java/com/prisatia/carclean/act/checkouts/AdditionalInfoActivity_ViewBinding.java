/*
 * Connects each bound field of AdditionalInfoActivity to its view by resource ID and clears them
 * all again on unbind. Each lookup throws if the ID is missing or the view has a different type,
 * and the error names the field. Once unbind has cleared the target, a second call fails instead
 * of nulling fields twice.
 */
package com.prisatia.carclean.act.checkouts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisatia.carclean.R;

public class AdditionalInfoActivity_ViewBinding implements Unbinder {
  private AdditionalInfoActivity target;

  public AdditionalInfoActivity_ViewBinding(AdditionalInfoActivity target) {
    // Looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AdditionalInfoActivity_ViewBinding(AdditionalInfoActivity target, View source) {
    this.target = target;

    // Each view must exist with the expected type, or construction throws with the quoted field
    // description.
    target.map_url = Utils.findRequiredViewAsType(source, R.id.map_url, "field 'map_url'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.btn_checkout = Utils.findRequiredViewAsType(source, R.id.btn_checkout, "field 'btn_checkout'", Button.class);
    target.service_name = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'service_name'", TextView.class);
    target.service_amount = Utils.findRequiredViewAsType(source, R.id.service_amount, "field 'service_amount'", TextView.class);
    // The discount field is bound to R.id.discount_amount, not to an ID spelled like the field.
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount_amount, "field 'discount'", TextView.class);
    target.total_amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
    target.lay_coupon = Utils.findRequiredViewAsType(source, R.id.lay_coupon, "field 'lay_coupon'", LinearLayout.class);
    target.lay_coupon_applied = Utils.findRequiredViewAsType(source, R.id.lay_coupon_applied, "field 'lay_coupon_applied'", RelativeLayout.class);
    target.layout_delivery_date = Utils.findRequiredViewAsType(source, R.id.layout_delivery_date, "field 'layout_delivery_date'", LinearLayout.class);
    target.layout_delivery_time = Utils.findRequiredViewAsType(source, R.id.layout_delivery_time, "field 'layout_delivery_time'", LinearLayout.class);
    target.d_date = Utils.findRequiredViewAsType(source, R.id.d_date, "field 'd_date'", TextView.class);
    target.d_time = Utils.findRequiredViewAsType(source, R.id.d_time, "field 'd_time'", TextView.class);
    target.spnState = Utils.findRequiredViewAsType(source, R.id.spnState, "field 'spnState'", Spinner.class);
    target.spnCity = Utils.findRequiredViewAsType(source, R.id.spnCity, "field 'spnCity'", Spinner.class);
  }

  @Override
  public void unbind() {
    AdditionalInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map_url = null;
    target.address = null;
    target.btn_checkout = null;
    target.service_name = null;
    target.service_amount = null;
    target.discount = null;
    target.total_amount = null;
    target.lay_coupon = null;
    target.lay_coupon_applied = null;
    target.layout_delivery_date = null;
    target.layout_delivery_time = null;
    target.d_date = null;
    target.d_time = null;
    target.spnState = null;
    target.spnCity = null;
  }
}
