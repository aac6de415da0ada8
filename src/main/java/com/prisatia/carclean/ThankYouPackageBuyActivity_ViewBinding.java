/*
 * Fills ThankYouPackageBuyActivity's message and button fields from its layout, searching under
 * the window's decor view unless another root is given. unbind nulls both fields and can run only
 * once.
 */
package com.prisatia.carclean;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ThankYouPackageBuyActivity_ViewBinding implements Unbinder {
  private ThankYouPackageBuyActivity target;

  public ThankYouPackageBuyActivity_ViewBinding(ThankYouPackageBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThankYouPackageBuyActivity_ViewBinding(ThankYouPackageBuyActivity target, View source) {
    this.target = target;

    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    ThankYouPackageBuyActivity target = this.target;
    // A repeat call finds target already null and throws, so the fields are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.btn_submit = null;
  }
}
