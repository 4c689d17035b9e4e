/*
 * Wires three clicks on MessageActivity's screen: the title bar's right and left texts to showMenu
 * and back, and the drawer's filter_bottom_btn to filterOrder.
 */
package com.sytefen.i28days.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytefen.i28days.R;

public class MessageActivity$$ViewBinder<T extends com.sytefen.i28days.activity.MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the layout, otherwise findRequiredView fails during bind.
    view = finder.findRequiredView(source, R.id.tv_message_right, "method 'showMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMenu(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message_left, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_bottom_btn, "method 'filterOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterOrder(p0);
      }
    });
  }

  /**
   * No fields are bound, so there is nothing to release.
   */
  @Override
  public void unbind(T target) {
  }
}
