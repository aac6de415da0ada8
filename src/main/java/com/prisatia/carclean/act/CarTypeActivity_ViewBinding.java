/*
 * Assigns CarTypeActivity's res_recycler field by id from a source view, by default the activity
 * window's decor view. unbind sets the field back to null. The lookup fails with the quoted field
 * name if the id is missing or the view is not a RecyclerView.
 */
package com.prisatia.carclean.act;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisatia.carclean.R;

public class CarTypeActivity_ViewBinding implements Unbinder {
  private CarTypeActivity target;

  public CarTypeActivity_ViewBinding(CarTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarTypeActivity_ViewBinding(CarTypeActivity target, View source) {
    this.target = target;

    target.res_recycler = Utils.findRequiredViewAsType(source, R.id.res_recycler, "field 'res_recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarTypeActivity target = this.target;
    // Only one unbind per binding; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.res_recycler = null;
  }
}
