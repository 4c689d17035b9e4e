/*
 * Takes the order-person picker's list view, search field, total and count text views and person
 * recycler view from the source by resource id. Unbind nulls all five fields.
 */
package com.sytefen.i28days.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytefen.i28days.R;

public class PlaceOrderDelegate$$ViewBinder<T extends PlaceOrderDelegate> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when an id is absent, so binding
    // stops at the first missing view. castView casts each view to its field's type, such as
    // EditText or RecyclerView.
    view = finder.findRequiredView(source, R.id.lv_place_order, "field 'lvPlaceOrder'");
    target.lvPlaceOrder = finder.castView(view, R.id.lv_place_order, "field 'lvPlaceOrder'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.rv_person, "field 'rvPerson'");
    target.rvPerson = finder.castView(view, R.id.rv_person, "field 'rvPerson'");
  }

  @Override
  public void unbind(T target) {
    target.lvPlaceOrder = null;
    target.etSearch = null;
    target.tvCount = null;
    target.tvOrderNum = null;
    target.rvPerson = null;
  }
}
