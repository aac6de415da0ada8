/*
 * Fills GetTimeActivity's message_layout and rv_time fields from the views with ids message_layout
 * and rv_times, searching under the window's decor view when no other root is given. Both lookups
 * are required and type-checked, so a missing or wrongly typed view makes construction throw.
 * unbind clears both fields and throws if it is called a second time.
 */
package com.prisatia.carclean.act.checkouts.time;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisatia.carclean.R;

public class GetTimeActivity_ViewBinding implements Unbinder {
  private GetTimeActivity target;

  public GetTimeActivity_ViewBinding(GetTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetTimeActivity_ViewBinding(GetTimeActivity target, View source) {
    this.target = target;

    target.message_layout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'message_layout'", LinearLayout.class);
    target.rv_time = Utils.findRequiredViewAsType(source, R.id.rv_times, "field 'rv_time'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GetTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_layout = null;
    target.rv_time = null;
  }
}
