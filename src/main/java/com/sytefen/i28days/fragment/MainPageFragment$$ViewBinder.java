/*
 * Binds the two required bar views of a MainPageFragment to debounced click handlers.
 * tvBaseBarLeft calls the no-argument onClick, and tvBaseBarRight calls gotoSign with the clicked
 * view. unbind keeps no state to release.
 */
package com.sytefen.i28days.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytefen.i28days.R;

public class MainPageFragment$$ViewBinder<T extends MainPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvBaseBarLeft, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the no-argument overload, not the article-click onClick that takes an ArticlesB.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBaseBarRight, "method 'gotoSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSign(p0);
      }
    });
  }

  @Override 
  public void unbind(T target) {
  }
}
