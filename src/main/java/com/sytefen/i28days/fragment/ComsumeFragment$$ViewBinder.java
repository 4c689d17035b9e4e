/*
 * Attaches a debounced click listener to the required filter_tv view of a ComsumeFragment, so each
 * click calls the fragment's openMenu with the clicked view. findRequiredView fails if the layout
 * lacks that view. unbind holds nothing to release.
 */
package com.sytefen.i28days.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytefen.i28days.R;

public class ComsumeFragment$$ViewBinder<T extends ComsumeFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_tv, "method 'openMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMenu(p0);
      }
    });
  }

  @Override 
  public void unbind(T target) {
  }
}
