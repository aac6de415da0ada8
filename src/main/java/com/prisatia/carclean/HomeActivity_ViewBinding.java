/*
 * Wires HomeActivity's annotated fields and click handlers to its layout in the ButterKnife style.
 * The constructor finds each required view by id under a root view, casts it and stores it in the
 * activity's package-visible fields, then attaches debounced listeners that call
 * onCompanyLayoutClick and onProfileClick. unbind reverses all of this and may run only once.
 */
package com.prisatia.carclean;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Kept so unbind can detach the two click listeners after the activity fields are cleared.
   */
  private View companyLayoutView;
  private View profileView;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view is the root searched, so this must run after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The description text goes into the error raised when no view with this id exists under
    // source.
    view = Utils.findRequiredView(source, R.id.company_layout, "field 'company_layout' and method 'onCompanyLayoutClick'");
    target.company_layout = Utils.castView(view, R.id.company_layout, "field 'company_layout'", LinearLayout.class);
    companyLayoutView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap opens the link once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompanyLayoutClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.bottom_navigation_view = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottom_navigation_view'", BottomNavigationView.class);
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'iv_profile' and method 'onProfileClick'");
    target.iv_profile = Utils.castView(view, R.id.iv_profile, "field 'iv_profile'", CircleImageView.class);
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company_layout = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.drawer = null;
    target.viewpager = null;
    target.bottom_navigation_view = null;
    target.iv_profile = null;

    companyLayoutView.setOnClickListener(null);
    companyLayoutView = null;
    profileView.setOnClickListener(null);
    profileView = null;
  }
}
