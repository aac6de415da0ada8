/*
 * Wraps an Android Dialog that shows only a centered spinning ProgressBar on a transparent,
 * untitled window, and the back key cannot cancel it. The constructor builds the whole view once.
 * show and dismiss act only when the dialog is in the opposite state, so repeated calls do
 * nothing, and setColor tints the spinner.
 */
package com.prisatia.carclean.customClasses;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class MyProgressDialog {
    private Dialog dialog;
    private ProgressBar progressBar;
    public MyProgressDialog(Context context) {
        dialog = new Dialog(context);
        // Window features must be requested before content is set, so this has to come before
        // setContentView below.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        RelativeLayout container = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        container.setLayoutParams(params);

        // bar
        progressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Centering in a container that fills the window places the spinner in the middle of the
        // dialog.
        barParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(barParams);

        container.addView(progressBar);
        dialog.getWindow().setContentView(container, params);
        // A transparent background leaves only the spinner visible over the screen behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    public void show() {
        if (!dialog.isShowing()) {
            if (dialog != null) {
                dialog.show();
            }
        }
    }
    public void dismiss() {
        if (dialog.isShowing()) {
            if (dialog != null) {
                dialog.dismiss();

            }
        }
    }
    public void setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
    }
    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }
    public void setColor(int color) {
        // MULTIPLY combines the given color with the drawable's own pixels rather than replacing
        // them.
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }
    public boolean isShowing() {
        return dialog.isShowing();
    }
}
