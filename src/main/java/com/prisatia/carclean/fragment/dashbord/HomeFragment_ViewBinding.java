/*
 * Connects HomeFragment's eight view fields to the views in its layout and later lets them go. The
 * constructor looks each view up in source by id and expected type, and unbind sets the same
 * fields back to null so the fragment no longer holds the views. unbind may run only once per
 * binding.
 */
package com.prisatia.carclean.fragment.dashbord;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisatia.carclean.R;
import com.smarteist.autoimageslider.SliderLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each lookup fails at once if the id is missing or the view has another type, and the quoted
   * field name is what that failure reports.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.nested_scroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nested_scroll'", NestedScrollView.class);
    target.home_slider = Utils.findRequiredViewAsType(source, R.id.home_slider, "field 'home_slider'", SliderLayout.class);
    target.package_recycler = Utils.findRequiredViewAsType(source, R.id.package_recycler, "field 'package_recycler'", RecyclerView.class);
    target.service_cat_recycler = Utils.findRequiredViewAsType(source, R.id.service_cat_recycler, "field 'service_cat_recycler'", RecyclerView.class);
    target.card_pck_chart = Utils.findRequiredViewAsType(source, R.id.card_pck_chart, "field 'card_pck_chart'", CardView.class);
    target.layout_dates = Utils.findRequiredViewAsType(source, R.id.layout_dates, "field 'layout_dates'", LinearLayout.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.pck_address = Utils.findRequiredViewAsType(source, R.id.pck_address, "field 'pck_address'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nested_scroll = null;
    target.home_slider = null;
    target.package_recycler = null;
    target.service_cat_recycler = null;
    target.card_pck_chart = null;
    target.layout_dates = null;
    target.start_time = null;
    target.pck_address = null;
  }
}
