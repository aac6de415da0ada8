/*
 * Connects PackageCheckoutActivity's eleven annotated view fields to the views of a layout and
 * clears them again. The one-argument constructor searches the activity's window decor view, so it
 * works only after setContentView has installed the layout. Every lookup is required and typed: a
 * missing id, or a view of another class where a CheckBox is expected, fails at bind time with the
 * quoted field name in the message. No listeners are set here; the activity attaches its own click
 * and checked-change listeners in its own code.
 */
package com.prisatia.carclean.act.packageBuy;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisatia.carclean.R;

public class PackageCheckoutActivity_ViewBinding implements Unbinder {
    private PackageCheckoutActivity target;

    public PackageCheckoutActivity_ViewBinding(PackageCheckoutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PackageCheckoutActivity_ViewBinding(PackageCheckoutActivity target, View source) {
        this.target = target;

        target.im_close = Utils.findRequiredViewAsType(source, R.id.im_close, "field 'im_close'", ImageView.class);
        target.btn_checkout = Utils.findRequiredViewAsType(source, R.id.btn_checkout, "field 'btn_checkout'", Button.class);
        target.total_amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
        target.invoice_layout = Utils.findRequiredViewAsType(source, R.id.invoice_layout, "field 'invoice_layout'", LinearLayout.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
        target.layout_wallet = Utils.findRequiredViewAsType(source, R.id.layout_wallet, "field 'layout_wallet'", LinearLayout.class);
        target.layout_onDemand = Utils.findRequiredViewAsType(source, R.id.layout_onDemand, "field 'layout_onDemand'", RelativeLayout.class);
        target.txt_wallet_amount = Utils.findRequiredViewAsType(source, R.id.txt_wallet_amount, "field 'txt_wallet_amount'", TextView.class);
        target.txt_wallet_usable_amount = Utils.findRequiredViewAsType(source, R.id.txt_wallet_usable_amount, "field 'txt_wallet_usable_amount'", TextView.class);
        target.radio_wallet = Utils.findRequiredViewAsType(source, R.id.radio_wallet, "field 'radio_wallet'", CheckBox.class);
        target.radio_onDemand = Utils.findRequiredViewAsType(source, R.id.radio_onDemand, "field 'radio_onDemand'", CheckBox.class);
    }

    @Override
    public void unbind() {
        PackageCheckoutActivity target = this.target;
        // unbind may run only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields are cleared; the listeners the activity attached to these views are not
        // removed here.
        target.im_close = null;
        target.btn_checkout = null;
        target.total_amount = null;
        target.invoice_layout = null;
        target.mainLayout = null;
        target.layout_wallet = null;
        target.layout_onDemand = null;
        target.txt_wallet_amount = null;
        target.txt_wallet_usable_amount = null;
        target.radio_wallet = null;
        target.radio_onDemand = null;
    }
}
