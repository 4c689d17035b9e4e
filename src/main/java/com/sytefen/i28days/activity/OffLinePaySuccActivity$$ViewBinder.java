/*
 * Connects OffLinePaySuccActivity's countdown, back-to-main and view-order text views to their
 * fields, and the last two to click handlers.
 */
package com.sytefen.i28days.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytefen.i28days.R;

/**
 * Binds three text views; tv_back_main and tv_lookOrder also get click handlers.
 */
public class OffLinePaySuccActivity$$ViewBinder<T extends com.sytefen.i28days.activity.OffLinePaySuccActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown'");
    target.tvCountdown = finder.castView(view, R.id.tv_countdown, "field 'tvCountdown'");
    // The same view is found once and used both as the field and as the click target. The
    // description names both, so a missing id reports the field and the method together.
    view = finder.findRequiredView(source, R.id.tv_back_main, "field 'tvBackMain' and method 'backMain'");
    target.tvBackMain = finder.castView(view, R.id.tv_back_main, "field 'tvBackMain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backMain();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lookOrder, "field 'tvLookOrder' and method 'goBack'");
    target.tvLookOrder = finder.castView(view, R.id.tv_lookOrder, "field 'tvLookOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  /**
   * Only the fields are set to null; the listeners remain on the views.
   */
  @Override
  public void unbind(T target) {
    target.tvCountdown = null;
    target.tvBackMain = null;
    target.tvLookOrder = null;
  }
}
