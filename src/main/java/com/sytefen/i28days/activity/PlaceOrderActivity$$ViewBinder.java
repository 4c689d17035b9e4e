/*
 * Binds PlaceOrderActivity's search bar, list views and containers to fields and wires three
 * clicks: the search button calls search, the check-account button calls checkAccount, and
 * tvBaseBarRight calls register. unbind clears the six fields; the two views bound only for clicks
 * have no field to clear.
 */
package com.sytefen.i28days.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytefen.i28days.R;

public class PlaceOrderActivity$$ViewBinder<T extends PlaceOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    // btSearch is both a field and a click target.
    view = finder.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'search'");
    target.btSearch = finder.castView(view, R.id.bt_search, "field 'btSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.lv_place_order, "field 'lvPlaceOrder'");
    target.lvPlaceOrder = finder.castView(view, R.id.lv_place_order, "field 'lvPlaceOrder'");
    view = finder.findRequiredView(source, R.id.rv_person, "field 'rvPerson'");
    target.rvPerson = finder.castView(view, R.id.rv_person, "field 'rvPerson'");
    // Bound only for its click, so it has no field for unbind to clear.
    view = finder.findRequiredView(source, R.id.bt_check_account, "method 'checkAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAccount();
      }
    });
    // This id must exist in the activity's layout, or bind fails like the others.
    view = finder.findRequiredView(source, R.id.tvBaseBarRight, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rlBottom = null;
    target.btSearch = null;
    target.etSearch = null;
    target.rlTop = null;
    target.lvPlaceOrder = null;
    target.rvPerson = null;
  }
}
