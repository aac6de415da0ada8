/*
 * Assigns CatWiseServiceActivity's res_recycler field by id from a source view, by default the
 * activity window's decor view, and nulls it on unbind. A missing id or a view that is not a
 * RecyclerView makes the lookup fail, naming the quoted field.
 */
package com.prisatia.carclean.act;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisatia.carclean.R;

public class CatWiseServiceActivity_ViewBinding implements Unbinder {
  private CatWiseServiceActivity target;

  public CatWiseServiceActivity_ViewBinding(CatWiseServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CatWiseServiceActivity_ViewBinding(CatWiseServiceActivity target, View source) {
    this.target = target;

    target.res_recycler = Utils.findRequiredViewAsType(source, R.id.res_recycler, "field 'res_recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CatWiseServiceActivity target = this.target;
    // Guards against unbinding twice: target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.res_recycler = null;
  }
}
