/*
 * Binds a GetPackageTimeActivity's message_layout and rv_time fields to views found under a root
 * view, and releases them on unbind. The one-argument constructor uses the window's decor view as
 * that root, so the content view must already be set.
 */
package com.prisatia.carclean.act;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisatia.carclean.R;

public class GetPackageTimeActivity_ViewBinding implements Unbinder {
  private GetPackageTimeActivity target;

  @UiThread
  public GetPackageTimeActivity_ViewBinding(GetPackageTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetPackageTimeActivity_ViewBinding(GetPackageTimeActivity target, View source) {
    this.target = target;

    target.message_layout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'message_layout'", LinearLayout.class);
    // The field rv_time is filled from the view whose id is rv_times. A missing view, or one that
    // is not a RecyclerView, makes the lookup throw.
    target.rv_time = Utils.findRequiredViewAsType(source, R.id.rv_times, "field 'rv_time'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetPackageTimeActivity target = this.target;
    // Clearing target before the fields means a second unbind sees null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_layout = null;
    target.rv_time = null;
  }
}
