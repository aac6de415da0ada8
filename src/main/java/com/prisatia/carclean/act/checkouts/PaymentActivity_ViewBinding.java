/*
 * Connects the seventeen annotated view fields of PaymentActivity to their views by id and nulls
 * them again on unbind. The two constructors differ only in where views are searched: the
 * one-argument form uses the activity's decor view and delegates to the two-argument form. Every
 * field is required, so a layout lacking any of these ids or holding a view of another type fails
 * during binding instead of leaving a null field. After unbind, all seventeen fields are null, so
 * any later use of them in PaymentActivity would throw NullPointerException.
 */
package com.prisatia.carclean.act.checkouts;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisatia.carclean.R;

public class PaymentActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as already cleared.
     */
    private PaymentActivity target;

    public PaymentActivity_ViewBinding(PaymentActivity target) {
        // Needs setContentView to have run first, which PaymentActivity.onCreate does before
        // ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws when the id is missing or the view's type differs; the quoted string
     * names the field in that message.
     */
    public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
        this.target = target;

        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
        target.btn_checkout = Utils.findRequiredViewAsType(source, R.id.btn_checkout, "field 'btn_checkout'", Button.class);
        target.b_date = Utils.findRequiredViewAsType(source, R.id.b_date, "field 'b_date'", TextView.class);
        target.b_time = Utils.findRequiredViewAsType(source, R.id.b_time, "field 'b_time'", TextView.class);
        target.b_address = Utils.findRequiredViewAsType(source, R.id.b_address, "field 'b_address'", TextView.class);
        target.b_car = Utils.findRequiredViewAsType(source, R.id.b_car, "field 'b_car'", TextView.class);
        target.service_name = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'service_name'", TextView.class);
        target.service_amount = Utils.findRequiredViewAsType(source, R.id.service_amount, "field 'service_amount'", TextView.class);
        // The field is named discount while the layout id is discount_amount, so renaming either
        // side needs care.
        target.discount = Utils.findRequiredViewAsType(source, R.id.discount_amount, "field 'discount'", TextView.class);
        target.total_amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
        target.total_amount_2 = Utils.findRequiredViewAsType(source, R.id.total_amount_2, "field 'total_amount_2'", TextView.class);
        target.layout_wallet = Utils.findRequiredViewAsType(source, R.id.layout_wallet, "field 'layout_wallet'", LinearLayout.class);
        target.radio_wallet = Utils.findRequiredViewAsType(source, R.id.radio_wallet, "field 'radio_wallet'", CheckBox.class);
        target.txt_wallet_amount = Utils.findRequiredViewAsType(source, R.id.txt_wallet_amount, "field 'txt_wallet_amount'", TextView.class);
        target.txt_wallet_usable_amount = Utils.findRequiredViewAsType(source, R.id.txt_wallet_usable_amount, "field 'txt_wallet_usable_amount'", TextView.class);
        target.layout_onDemand = Utils.findRequiredViewAsType(source, R.id.layout_onDemand, "field 'layout_onDemand'", RelativeLayout.class);
        target.radio_onDemand = Utils.findRequiredViewAsType(source, R.id.radio_onDemand, "field 'radio_onDemand'", CheckBox.class);
    }

    @Override
    public void unbind() {
        PaymentActivity target = this.target;
        // A second unbind call throws IllegalStateException because target was already cleared by
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainLayout = null;
        target.btn_checkout = null;
        target.b_date = null;
        target.b_time = null;
        target.b_address = null;
        target.b_car = null;
        target.service_name = null;
        target.service_amount = null;
        target.discount = null;
        target.total_amount = null;
        target.total_amount_2 = null;
        target.layout_wallet = null;
        target.radio_wallet = null;
        target.txt_wallet_amount = null;
        target.txt_wallet_usable_amount = null;
        target.layout_onDemand = null;
        target.radio_onDemand = null;
    }
}
