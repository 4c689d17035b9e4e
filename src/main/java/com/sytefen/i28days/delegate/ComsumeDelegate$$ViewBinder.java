/*
 * Copies the consume screen's views into a ComsumeDelegate: bind looks up the order list and the
 * refresh layout by id in the source and stores them in the target's fields, and unbind clears
 * both.
 */
package com.sytefen.i28days.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.sytefen.i28days.R;

public class ComsumeDelegate$$ViewBinder<T extends ComsumeDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.order_rv, "field 'rv_order'");
    target.rv_order = finder.castView(view, R.id.order_rv, "field 'rv_order'");
    view = finder.findRequiredView(source, R.id.sl_refresh, "field 'slRefresh'");
    target.slRefresh = finder.castView(view, R.id.sl_refresh, "field 'slRefresh'");
  }

  @Override public void unbind(T target) {
    target.rv_order = null;
    target.slRefresh = null;
  }
}
