/*
 * Connects the five annotated fields of CartActivity to their views by id and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, so the content view
 * must already be set, as onCreate does before ButterKnife.bind. Each lookup fails with an
 * exception when the id is absent or the view has another type; the quoted string names the field
 * in that message. unbind works once: it nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.prisatia.carclean.act.checkouts;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisatia.carclean.R;

public class CartActivity_ViewBinding implements Unbinder {
    private CartActivity target;

    public CartActivity_ViewBinding(CartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CartActivity_ViewBinding(CartActivity target, View source) {
        this.target = target;

        target.layout_empty_cart = Utils.findRequiredViewAsType(source, R.id.layout_empty_cart, "field 'layout_empty_cart'", LinearLayout.class);
        target.layout_main = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layout_main'", RelativeLayout.class);
        target.btn_checkout = Utils.findRequiredViewAsType(source, R.id.btn_checkout, "field 'btn_checkout'", Button.class);
        target.cart_recycler = Utils.findRequiredViewAsType(source, R.id.cart_recycler, "field 'cart_recycler'", RecyclerView.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    }

    @Override
    public void unbind() {
        CartActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_empty_cart = null;
        target.layout_main = null;
        target.btn_checkout = null;
        target.cart_recycler = null;
        target.total = null;
    }
}
