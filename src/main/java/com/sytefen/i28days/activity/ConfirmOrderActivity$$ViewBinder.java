/*
 * Connects a ConfirmOrderActivity to its inflated layout. bind looks up each view by id, casts
 * four of them into the activity's list and text fields, and gives five others click listeners
 * that forward to the activity's methods; unbind clears the four fields again.
 */
package com.sytefen.i28days.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytefen.i28days.R;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the quoted text names the field or method in the error raised
    // when the layout lacks that id.
    view = finder.findRequiredView(source, R.id.rv_referee, "field 'rvReferee'");
    target.rvReferee = finder.castView(view, R.id.rv_referee, "field 'rvReferee'");
    view = finder.findRequiredView(source, R.id.rv_sale, "field 'rvSale'");
    target.rvSale = finder.castView(view, R.id.rv_sale, "field 'rvSale'");
    view = finder.findRequiredView(source, R.id.et_referee, "field 'etReferee'");
    target.etReferee = finder.castView(view, R.id.et_referee, "field 'etReferee'");
    view = finder.findRequiredView(source, R.id.et_sale, "field 'etSale'");
    target.etSale = finder.castView(view, R.id.et_sale, "field 'etSale'");
    view = finder.findRequiredView(source, R.id.iv_more_sale, "method 'nextSalers'");
    // The debouncing listener drops further clicks until the main thread has run its next queued
    // task, so a quick double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.nextSalers();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more_rederee, "method 'nextIntroducers'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.nextIntroducers();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sale_edit, "method 'editSaler'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.editSaler();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_referee_edit, "method 'editIntroducer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.editIntroducer();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm_order, "method 'confirmPlaceOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.confirmPlaceOrder();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.rvReferee = null;
    target.rvSale = null;
    target.etReferee = null;
    target.etSale = null;
  }
}
