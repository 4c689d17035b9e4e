/*
 * Binds three required views of a MeFragment to debounced click handlers. tvBaseBarLeft calls
 * goSetting, tvBaseBarRight calls gotoSign and iv_icon calls goEditUserInfo, and none of them is
 * passed the clicked view. unbind keeps nothing to release.
 */
package com.sytefen.i28days.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytefen.i28days.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvBaseBarLeft, "method 'goSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBaseBarRight, "method 'gotoSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSign();
      }
    });
    // The same view variable is reused for each lookup, since each listener is attached right
    // after its lookup.
    view = finder.findRequiredView(source, R.id.iv_icon, "method 'goEditUserInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEditUserInfo();
      }
    });
  }

  @Override 
  public void unbind(T target) {
  }
}
