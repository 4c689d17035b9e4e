/*
 * Binds MainPageDelegate's list view and swipe-refresh layout by id from the source and fails if
 * either one is absent. unbind then sets both fields back to null.
 */
package com.sytefen.i28days.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.sytefen.i28days.R;

public class MainPageDelegate$$ViewBinder<T extends MainPageDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.sl_refresh, "field 'slRefresh'");
    target.slRefresh = finder.castView(view, R.id.sl_refresh, "field 'slRefresh'");
  }

  @Override public void unbind(T target) {
    target.lvContent = null;
    target.slRefresh = null;
  }
}
