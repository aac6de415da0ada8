/*
 * Binds a ServiceFullViewActivity's image, title, price, book-now button and description fields to
 * views under a root view, and nulls them on unbind. The one-argument constructor searches the
 * activity window's decor view, so the content view must already be set.
 */
package com.prisatia.carclean.act;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisatia.carclean.R;

public class ServiceFullViewActivity_ViewBinding implements Unbinder {
  private ServiceFullViewActivity target;

  @UiThread
  public ServiceFullViewActivity_ViewBinding(ServiceFullViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceFullViewActivity_ViewBinding(ServiceFullViewActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not the stated class, and the message
    // names the field.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.btn_book_now = Utils.findRequiredViewAsType(source, R.id.btn_book_now, "field 'btn_book_now'", Button.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFullViewActivity target = this.target;
    // Because target is cleared first, only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.price = null;
    target.btn_book_now = null;
    target.description = null;
  }
}
