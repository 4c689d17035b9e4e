/*
 * Binds the pay-record RecyclerView into PayRecordActivity and hooks three click-only views: the
 * right bar text calls showMenu, the left bar text calls back, and the filter drawer's bottom
 * button calls filterOrder, each receiving the clicked view. unbind clears only rvPayRecord,
 * because the other three views have no field.
 */
package com.sytefen.i28days.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytefen.i28days.R;

public class PayRecordActivity$$ViewBinder<T extends PayRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_pay_record, "field 'rvPayRecord'");
    target.rvPayRecord = finder.castView(view, R.id.rv_pay_record, "field 'rvPayRecord'");
    // No field is bound for this view, so the description names only the method.
    view = finder.findRequiredView(source, R.id.tv_pay_right, "method 'showMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMenu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // This button must be in the activity's layout or bind fails, even while the drawer is closed.
    view = finder.findRequiredView(source, R.id.filter_bottom_btn, "method 'filterOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterOrder(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rvPayRecord = null;
  }
}
