/*
 * Connects NewPasswordActivity's annotated fields and its submit click to the views of a layout,
 * and later disconnects them. The one-argument constructor searches the activity's window decor
 * view, so it must run after setContentView. Each lookup is required: a missing id or a wrong view
 * type fails at binding time, with the quoted field description in the message. unbind clears
 * every field and the click listener and can run only once.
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

public class NewPasswordActivity_ViewBinding implements Unbinder {
    private NewPasswordActivity target;

    private View submitView;

    public NewPasswordActivity_ViewBinding(NewPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewPasswordActivity_ViewBinding(final NewPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.newPasswordWrapper = Utils.findRequiredViewAsType(source, R.id.newPasswordWrapper, "field 'newPasswordWrapper'", TextInputLayout.class);
        target.confPasswordWrapper = Utils.findRequiredViewAsType(source, R.id.confPasswordWrapper, "field 'confPasswordWrapper'", TextInputLayout.class);
        target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPassword'", TextInputEditText.class);
        target.confPassword = Utils.findRequiredViewAsType(source, R.id.confPassword, "field 'confPassword'", TextInputEditText.class);
        // The submit view is kept in a field so unbind can remove its listener; the click goes
        // through ButterKnife's debouncing listener before reaching submitClick.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submitClick'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.submitClick();
            }
        });
    }

    @Override
    public void unbind() {
        NewPasswordActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newPasswordWrapper = null;
        target.confPasswordWrapper = null;
        target.newPassword = null;
        target.confPassword = null;
        target.submit = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
