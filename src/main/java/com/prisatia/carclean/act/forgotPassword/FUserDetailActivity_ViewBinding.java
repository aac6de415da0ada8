/*
 * Binds FUserDetailActivity's wrapper, input field and submit button by id, and routes clicks on
 * the submit view to submitClick. Clicks go through ButterKnife's DebouncingOnClickListener, which
 * ignores further clicks until the first one has been handled, so a quick double tap calls
 * submitClick once. The submit view is kept so that unbind can remove the listener as well as null
 * the fields; a second unbind throws.
 */
package com.prisatia.carclean.act.forgotPassword;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prisatia.carclean.R;

public class FUserDetailActivity_ViewBinding implements Unbinder {
  private FUserDetailActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the same view.
   */
  private View submitView;

  public FUserDetailActivity_ViewBinding(FUserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FUserDetailActivity_ViewBinding(final FUserDetailActivity target, View source) {
    this.target = target;

    View view;
    target.detailWrapper = Utils.findRequiredViewAsType(source, R.id.detailWrapper, "field 'detailWrapper'", TextInputLayout.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submitClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  public void unbind() {
    FUserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailWrapper = null;
    target.detail = null;
    target.submit = null;

    // Removing the listener stops the view from calling into the activity after the fields are
    // cleared.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
