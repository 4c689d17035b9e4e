/*
 * Takes the two list views of an order detail screen from the source by resource id and stores
 * them in the target's fields. On unbind it clears both fields, so the target keeps no view
 * references.
 */
package com.sytefen.i28days.delegate;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.sytefen.i28days.R;

public class OrderDetailDelegate$$ViewBinder<T extends OrderDetailDelegate> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // If the id is absent, findRequiredView throws with the quoted field description. castView
    // then casts the view to the field's ListView type.
    view = finder.findRequiredView(source, R.id.product_lv, "field 'lv_product'");
    target.lv_product = finder.castView(view, R.id.product_lv, "field 'lv_product'");
    view = finder.findRequiredView(source, R.id.coupon_lv, "field 'lv_coupon'");
    target.lv_coupon = finder.castView(view, R.id.coupon_lv, "field 'lv_coupon'");
  }

  @Override
  public void unbind(T target) {
    target.lv_product = null;
    target.lv_coupon = null;
  }
}
