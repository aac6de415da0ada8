/*
 * Binds a PackageBuyQuestionActivity's question_layout, bottom_layout and btn_next to views found
 * under a root view, and releases them on unbind. The one-argument constructor searches the
 * activity's decor view.
 */
package com.prisatia.carclean.act;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisatia.carclean.R;

public class PackageBuyQuestionActivity_ViewBinding implements Unbinder {
  private PackageBuyQuestionActivity target;

  @UiThread
  public PackageBuyQuestionActivity_ViewBinding(PackageBuyQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageBuyQuestionActivity_ViewBinding(PackageBuyQuestionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the expected class, so the
    // layout must hold all three.
    target.question_layout = Utils.findRequiredViewAsType(source, R.id.question_layout, "field 'question_layout'", LinearLayout.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageBuyQuestionActivity target = this.target;
    // target is cleared before the fields, so any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_layout = null;
    target.bottom_layout = null;
    target.btn_next = null;
  }
}
