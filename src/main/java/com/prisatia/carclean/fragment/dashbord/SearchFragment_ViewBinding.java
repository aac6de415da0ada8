/*
 * Connects SearchFragment's five view fields to its layout by id and type, and sets them back to
 * null on unbind. A missing or mistyped view fails in the constructor, naming the quoted field.
 * unbind works once; a second call throws because target is already null.
 */
package com.prisatia.carclean.fragment.dashbord;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisatia.carclean.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.result_recycler = Utils.findRequiredViewAsType(source, R.id.result_recycler, "field 'result_recycler'", RecyclerView.class);
    target.pb_loading_indicator = Utils.findRequiredViewAsType(source, R.id.pb_loading_indicator, "field 'pb_loading_indicator'", ProgressBar.class);
    target.back_arrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    target.remove_btn = Utils.findRequiredViewAsType(source, R.id.remove_btn, "field 'remove_btn'", ImageView.class);
    target.search_edit_text = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'search_edit_text'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.result_recycler = null;
    target.pb_loading_indicator = null;
    target.back_arrow = null;
    target.remove_btn = null;
    target.search_edit_text = null;
  }
}
