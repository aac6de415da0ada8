/*
 * Connects UserCarsActivity's mainLayout and result_recycler fields to the views with the same
 * ids, searching under the window's decor view when no source view is given. Each lookup throws an
 * exception naming the field if the view is missing or has the wrong type. unbind nulls both
 * fields and the target, so a second unbind throws IllegalStateException.
 */
package com.prisatia.carclean.act.userCarCMS;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisatia.carclean.R;

public class UserCarsActivity_ViewBinding implements Unbinder {
  private UserCarsActivity target;

  @UiThread
  public UserCarsActivity_ViewBinding(UserCarsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCarsActivity_ViewBinding(UserCarsActivity target, View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.result_recycler = Utils.findRequiredViewAsType(source, R.id.result_recycler, "field 'result_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCarsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.result_recycler = null;
  }
}
