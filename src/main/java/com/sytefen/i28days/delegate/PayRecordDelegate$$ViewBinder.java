/*
 * Takes the pay record screen's drawer layout and filter list view from the source by resource id
 * and stores them in the target. On unbind it nulls both fields.
 */
package com.sytefen.i28days.delegate;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.sytefen.i28days.R;

public class PayRecordDelegate$$ViewBinder<T extends PayRecordDelegate> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // If the id is absent, findRequiredView throws with the quoted field description before
    // castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.drawerlayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerlayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.lv_fliter, "field 'lv_fliter'");
    target.lv_fliter = finder.castView(view, R.id.lv_fliter, "field 'lv_fliter'");
  }

  @Override
  public void unbind(T target) {
    target.drawerLayout = null;
    target.lv_fliter = null;
  }
}
