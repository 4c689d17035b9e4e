/*
 * Binds CheckAccountDelegate's five view fields through ButterKnife and sends the background
 * view's clicks to onbg; unbind nulls all five fields.
 */
package com.sytefen.i28days.delegate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytefen.i28days.R;

public class CheckAccountDelegate$$ViewBinder<T extends com.sytefen.i28days.delegate.CheckAccountDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_pay_order, "field 'rvPayOrder'");
    target.rvPayOrder = finder.castView(view, R.id.rv_pay_order, "field 'rvPayOrder'");
    view = finder.findRequiredView(source, R.id.tv_count_price, "field 'tvCountPrice'");
    target.tvCountPrice = finder.castView(view, R.id.tv_count_price, "field 'tvCountPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    // v_bg is both a field and a click target, so one lookup serves both; the field is a plain
    // View, so no cast is needed, and a missing id throws at bind time.
    view = finder.findRequiredView(source, R.id.v_bg, "field 'vBg' and method 'onbg'");
    target.vBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The debounced click goes to onbg, which takes no arguments, so the clicked view p0 is not
      // passed on.
      @Override public void doClick(View p0) {
        target.onbg();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_check_order, "field 'llCheckOrder'");
    target.llCheckOrder = finder.castView(view, R.id.ll_check_order, "field 'llCheckOrder'");
  }

  @Override public void unbind(T target) {
    target.rvPayOrder = null;
    target.tvCountPrice = null;
    target.tvOrderNum = null;
    target.vBg = null;
    target.llCheckOrder = null;
  }
}
