/*
 * Wires two clicks on MainActivity's screen to its methods: filter_bottom_btn to filterOrder and
 * right to right. Each lookup is required, so a layout without either id fails in bind.
 */
package com.sytefen.i28days.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytefen.i28days.R;

/**
 * Binds no fields, which is why unbind has nothing to clear.
 */
public class MainActivity$$ViewBinder<T extends com.sytefen.i28days.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_bottom_btn, "method 'filterOrder'");
    // A DebouncingOnClickListener is used, so a burst of taps runs the handler once rather than
    // once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterOrder(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right, "method 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
