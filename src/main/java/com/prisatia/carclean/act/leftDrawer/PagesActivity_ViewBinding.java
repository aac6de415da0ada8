/*
 * Assigns PagesActivity's content field from the view with the content id, failing at bind time if
 * it is missing or not a TextView, and clears it in unbind, which throws if called a second time.
 */
package com.prisatia.carclean.act.leftDrawer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisatia.carclean.R;

public class PagesActivity_ViewBinding implements Unbinder {
    private PagesActivity target;

    public PagesActivity_ViewBinding(PagesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PagesActivity_ViewBinding(PagesActivity target, View source) {
        this.target = target;

        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    public void unbind() {
        PagesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
    }
}
