/*
 * Binds three views of CashierDeskActivity to its click methods: the confirm button to confirmPay,
 * the bar's right text to payRecord, and the offline transfer row to offLineTransfer.
 * findRequiredView fails if an id is missing from the layout. DebouncingOnClickListener drops
 * repeated clicks that arrive in quick succession.
 */
package com.sytefen.i28days.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytefen.i28days.R;

public class CashierDeskActivity$$ViewBinder<T extends CashierDeskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'confirmPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmPay();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBaseBarRight, "method 'payRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payRecord();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_offline_transfer, "method 'offLineTransfer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.offLineTransfer();
      }
    });
  }

  /**
   * Nothing to release, because only click listeners are set and no fields of the target are
   * assigned.
   */
  @Override public void unbind(T target) { }
}
