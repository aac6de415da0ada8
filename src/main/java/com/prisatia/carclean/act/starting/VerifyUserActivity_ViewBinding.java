/*
 * Binds the verification screen's six views into fields of a VerifyUserActivity through
 * ButterKnife lookups, and releases them again in unbind. Each lookup throws if the id is absent
 * under the root or the view has another type. It attaches no listeners; VerifyUserActivity sets
 * its own in onCreate.
 */
package com.prisatia.carclean.act.starting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisatia.carclean.R;

public class VerifyUserActivity_ViewBinding implements Unbinder {
  private VerifyUserActivity target;

  @UiThread
  public VerifyUserActivity_ViewBinding(VerifyUserActivity target) {
    // The decor view as root covers the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyUserActivity_ViewBinding(VerifyUserActivity target, View source) {
    this.target = target;

    target.progress_layout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progress_layout'", LinearLayout.class);
    target.progress_text = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progress_text'", TextView.class);
    target.change_mobile_no = Utils.findRequiredViewAsType(source, R.id.change_mobile_no, "field 'change_mobile_no'", TextView.class);
    target.resend_Otp = Utils.findRequiredViewAsType(source, R.id.resend_Otp, "field 'resend_Otp'", TextView.class);
    target.enterOTP = Utils.findRequiredViewAsType(source, R.id.enterOTP, "field 'enterOTP'", Button.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyUserActivity target = this.target;
    // Calling unbind twice fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the activity holds no references to these views after this
    // call.
    target.progress_layout = null;
    target.progress_text = null;
    target.change_mobile_no = null;
    target.resend_Otp = null;
    target.enterOTP = null;
    target.editText = null;
  }
}
