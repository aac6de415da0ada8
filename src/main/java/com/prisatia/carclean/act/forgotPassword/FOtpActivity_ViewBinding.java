/*
 * Fills FOtpActivity's six view fields from their ids, under the decor view or a given root: the
 * countdown panel and its label, the change-number and resend views, the submit button and the
 * code field. Each lookup is required and checked for type, so a missing view or a view of the
 * wrong class makes construction throw. unbind sets all six fields to null and throws if it is
 * called again afterwards, so it may run at most once per binding.
 */
package com.prisatia.carclean.act.forgotPassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisatia.carclean.R;

public class FOtpActivity_ViewBinding implements Unbinder {
  private FOtpActivity target;

  public FOtpActivity_ViewBinding(FOtpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FOtpActivity_ViewBinding(FOtpActivity target, View source) {
    this.target = target;

    target.progress_layout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progress_layout'", LinearLayout.class);
    target.progress_text = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progress_text'", TextView.class);
    target.change_mobile_no = Utils.findRequiredViewAsType(source, R.id.change_mobile_no, "field 'change_mobile_no'", TextView.class);
    target.resend_Otp = Utils.findRequiredViewAsType(source, R.id.resend_Otp, "field 'resend_Otp'", TextView.class);
    target.enterOTP = Utils.findRequiredViewAsType(source, R.id.enterOTP, "field 'enterOTP'", Button.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    FOtpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_layout = null;
    target.progress_text = null;
    target.change_mobile_no = null;
    target.resend_Otp = null;
    target.enterOTP = null;
    target.editText = null;
  }
}
