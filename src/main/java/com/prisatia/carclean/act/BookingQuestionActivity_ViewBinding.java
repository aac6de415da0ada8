/*
 * Assigns BookingQuestionActivity's three annotated view fields by id from a source view and
 * clears them on unbind. The one-argument constructor uses the activity window's decor view as the
 * source. Each lookup fails if the id is absent or the view has the wrong type, and the quoted
 * field name appears in the error.
 */
package com.prisatia.carclean.act;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisatia.carclean.R;

public class BookingQuestionActivity_ViewBinding implements Unbinder {
  private BookingQuestionActivity target;

  public BookingQuestionActivity_ViewBinding(BookingQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookingQuestionActivity_ViewBinding(BookingQuestionActivity target, View source) {
    this.target = target;

    target.question_layout = Utils.findRequiredViewAsType(source, R.id.question_layout, "field 'question_layout'", LinearLayout.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  public void unbind() {
    BookingQuestionActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_layout = null;
    target.bottom_layout = null;
    target.btn_next = null;
  }
}
