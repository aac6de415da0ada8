/*
 * Fills UserPackageActivity's main layout and list fields from its layout, searching under the
 * window's decor view unless another root is given. A missing view makes the constructor throw;
 * unbind nulls both fields and may run only once.
 */
package com.prisatia.carclean;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserPackageActivity_ViewBinding implements Unbinder {
  private UserPackageActivity target;

  public UserPackageActivity_ViewBinding(UserPackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserPackageActivity_ViewBinding(UserPackageActivity target, View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.result_recycler = Utils.findRequiredViewAsType(source, R.id.result_recycler, "field 'result_recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserPackageActivity target = this.target;
    // Throws on a second call, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.result_recycler = null;
  }
}
