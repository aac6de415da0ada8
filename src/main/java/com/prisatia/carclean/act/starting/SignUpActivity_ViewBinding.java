/*
 * Binds the sign-up screen's views into fields of a SignUpActivity with ButterKnife's lookup
 * helpers, and wires two clickable views to its click methods. The constructor finds each view
 * under a root and casts it to the field's type. It also keeps the two clickable views so that
 * unbind can detach their listeners later. unbind nulls every bound field, clears both listeners
 * and drops the target, and it may run only once.
 */
package com.prisatia.carclean.act.starting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prisatia.carclean.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private SignUpActivity target;

  private View signInView;

  private View submitView;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // The window's decor view is the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under the root or the view has another type; the
    // quoted text names the field in that error.
    target.nameWrapper = Utils.findRequiredViewAsType(source, R.id.nameWrapper, "field 'nameWrapper'", TextInputLayout.class);
    target.mobileNoWrapper = Utils.findRequiredViewAsType(source, R.id.mobileNoWrapper, "field 'mobileNoWrapper'", TextInputLayout.class);
    target.emailWrapper = Utils.findRequiredViewAsType(source, R.id.emailWrapper, "field 'emailWrapper'", TextInputLayout.class);
    target.passwordWrapper = Utils.findRequiredViewAsType(source, R.id.passwordWrapper, "field 'passwordWrapper'", TextInputLayout.class);
    target.ConfPasswordWrapper = Utils.findRequiredViewAsType(source, R.id.ConfPasswordWrapper, "field 'ConfPasswordWrapper'", TextInputLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextInputEditText.class);
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", TextInputEditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextInputEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", TextInputEditText.class);
    target.conf_password = Utils.findRequiredViewAsType(source, R.id.conf_password, "field 'conf_password'", TextInputEditText.class);
    // One lookup serves both the field and the listener, and the description names both, so a
    // failed lookup reports what needed the view.
    view = Utils.findRequiredView(source, R.id.lay_sign_in, "field 'lay_sign_in' and method 'layLoginClick'");
    target.lay_sign_in = Utils.castView(view, R.id.lay_sign_in, "field 'lay_sign_in'", LinearLayout.class);
    signInView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so a
    // quick double tap calls layLoginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submitClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    target.referal = Utils.findRequiredViewAsType(source, R.id.referal, "field 'referal'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // A second call fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameWrapper = null;
    target.mobileNoWrapper = null;
    target.emailWrapper = null;
    target.passwordWrapper = null;
    target.ConfPasswordWrapper = null;
    target.name = null;
    target.mobile_no = null;
    target.email = null;
    target.password = null;
    target.conf_password = null;
    target.lay_sign_in = null;
    target.btn_submit = null;
    target.referal = null;

    // The anonymous listeners capture the target, so removing them cuts the link from these views
    // back to the activity.
    signInView.setOnClickListener(null);
    signInView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
