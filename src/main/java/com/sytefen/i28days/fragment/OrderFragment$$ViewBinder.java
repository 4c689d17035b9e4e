/*
 * Connects an OrderFragment's views to the inflated layout in source. The search box and the list
 * go into its fields, and the search button and the bar's right-hand view call search() and
 * register(). unbind nulls only the two fields, and the click listeners stay on their views.
 */
package com.sytefen.i28days.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytefen.i28days.R;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the quoted description in its message, when the id is missing
    // from source, so a layout lacking any of these four ids fails during binding.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.rv_person, "field 'rvPerson'");
    target.rvPerson = finder.castView(view, R.id.rv_person, "field 'rvPerson'");
    view = finder.findRequiredView(source, R.id.bt_search, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBaseBarRight, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etSearch = null;
    target.rvPerson = null;
  }
}
