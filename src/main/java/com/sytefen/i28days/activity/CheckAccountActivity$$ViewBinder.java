/*
 * Connects CheckAccountActivity's views and click handlers to its layout. bind looks up each
 * required view by resource id and stores it in the matching field of the target. For clickable
 * views it also attaches a listener that forwards the click to an activity method. unbind clears
 * only the view fields. Those fields stay null until bind has run, so the activity must not touch
 * them before then.
 */
package com.sytefen.i28days.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytefen.i28days.R;

public class CheckAccountActivity$$ViewBinder<T extends com.sytefen.i28days.activity.CheckAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from source, and the description string names the
   * field or method that needed it. The single view local is reused, so each setOnClickListener
   * acts on the view from the lookup just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_all_checked, "field 'cbAllChecked' and method 'checkAll'");
    target.cbAllChecked = finder.castView(view, R.id.cb_all_checked, "field 'cbAllChecked'");
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so a quick double tap reaches checkAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.checkAll();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'doPay'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.doPay();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
    target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'showCheckOrder'");
    target.ivMenu = finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.showCheckOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_pay_order, "field 'rvPayOrder'");
    target.rvPayOrder = finder.castView(view, R.id.rv_pay_order, "field 'rvPayOrder'");
    view = finder.findRequiredView(source, R.id.lv_choose_order, "field 'lvChooseOrder'");
    target.lvChooseOrder = finder.castView(view, R.id.lv_choose_order, "field 'lvChooseOrder'");
    // iv_hide and tvBaseBarRight are looked up only to attach a click handler. The activity has no
    // field for them, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_hide, "method 'hideCheckOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.hideCheckOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBaseBarRight, "method 'payRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.payRecord();
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to the views; the listeners set in bind
   * remain on the views themselves.
   */
  @Override public void unbind(T target) {
    target.cbAllChecked = null;
    target.btConfirm = null;
    target.rlBottom = null;
    target.etSearch = null;
    target.rlSearch = null;
    target.ivMenu = null;
    target.rvPayOrder = null;
    target.lvChooseOrder = null;
  }
}
