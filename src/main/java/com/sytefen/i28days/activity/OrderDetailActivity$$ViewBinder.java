/*
 * Wires OrderDetailActivity's bottom button, pay row and confirm-receipt button to bottomAction,
 * payDetail and confirmGood.
 */
package com.sytefen.i28days.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytefen.i28days.R;

public class OrderDetailActivity$$ViewBinder<T extends com.sytefen.i28days.activity.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All three ids are required, so a layout without any one of them makes bind fail.
    view = finder.findRequiredView(source, R.id.order_detail_bottom_btn, "method 'bottomAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomAction(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_pay_rlt, "method 'payDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payDetail(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cofirm_good_btn, "method 'confirmGood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmGood(p0);
      }
    });
  }

  /**
   * Nothing is bound to fields, so unbind is empty.
   */
  @Override
  public void unbind(T target) {
  }
}
