/*
 * Wires the product list screen's views into its activity: the list view is stored in lvGoods, and
 * the next button calls next() through a debouncing click listener.
 */
package com.sytefen.i28days.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytefen.i28days.R;

public class ProductListActivity$$ViewBinder<T extends ProductListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lvGoods'");
    target.lvGoods = finder.castView(view, R.id.lv_goods, "field 'lvGoods'");
    view = finder.findRequiredView(source, R.id.bt_next, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next();
      }
    });
  }

  /**
   * Only the field is cleared; the click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.lvGoods = null;
  }
}
