/*
 * Connects the sheet's layout views to the fragment's fields. The constructor looks up each view
 * by id inside the source view and casts it to the field's type, and unbind sets the same fields
 * back to null. Views used only through findViewById in the fragment, such as the coupon remove
 * button and the map icon, have no binding here.
 */
package com.prisatia.carclean.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisatia.carclean.R;

public class PackageBuyBottomSheet_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private PackageBuyBottomSheet target;

  /**
   * Fills all fourteen fields; each lookup names its field, so a missing id or a wrong view type
   * is reported against that field.
   */
  public PackageBuyBottomSheet_ViewBinding(PackageBuyBottomSheet target, View source) {
    this.target = target;

    target.map_url = Utils.findRequiredViewAsType(source, R.id.map_url, "field 'map_url'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.layout_delivery_date = Utils.findRequiredViewAsType(source, R.id.layout_delivery_date, "field 'layout_delivery_date'", LinearLayout.class);
    target.layout_delivery_time = Utils.findRequiredViewAsType(source, R.id.layout_delivery_time, "field 'layout_delivery_time'", LinearLayout.class);
    target.d_date = Utils.findRequiredViewAsType(source, R.id.d_date, "field 'd_date'", TextView.class);
    target.d_time = Utils.findRequiredViewAsType(source, R.id.d_time, "field 'd_time'", TextView.class);
    target.im_close = Utils.findRequiredViewAsType(source, R.id.im_close, "field 'im_close'", ImageView.class);
    target.btn_checkout = Utils.findRequiredViewAsType(source, R.id.btn_checkout, "field 'btn_checkout'", Button.class);
    target.total_amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
    target.invoice_layout = Utils.findRequiredViewAsType(source, R.id.invoice_layout, "field 'invoice_layout'", LinearLayout.class);
    target.lay_coupon = Utils.findRequiredViewAsType(source, R.id.lay_coupon, "field 'lay_coupon'", LinearLayout.class);
    target.lay_coupon_applied = Utils.findRequiredViewAsType(source, R.id.lay_coupon_applied, "field 'lay_coupon_applied'", RelativeLayout.class);
    target.spnState = Utils.findRequiredViewAsType(source, R.id.spnState, "field 'spnState'", Spinner.class);
    target.spnCity = Utils.findRequiredViewAsType(source, R.id.spnCity, "field 'spnCity'", Spinner.class);
  }

  @Override
  public void unbind() {
    PackageBuyBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map_url = null;
    target.address = null;
    target.layout_delivery_date = null;
    target.layout_delivery_time = null;
    target.d_date = null;
    target.d_time = null;
    target.im_close = null;
    target.btn_checkout = null;
    target.total_amount = null;
    target.invoice_layout = null;
    target.lay_coupon = null;
    target.lay_coupon_applied = null;
    target.spnState = null;
    target.spnCity = null;
  }
}
