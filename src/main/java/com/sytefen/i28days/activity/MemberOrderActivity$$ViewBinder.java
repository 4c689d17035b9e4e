/*
 * Binds MemberOrderActivity's search box and person list to its fields, and wires bt_search to
 * search and the title bar's tvBaseBarRight to register.
 */
package com.sytefen.i28days.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytefen.i28days.R;

public class MemberOrderActivity$$ViewBinder<T extends com.sytefen.i28days.activity.MemberOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    // castView assigns the found view to the typed field; the text passed along names the field in
    // the failure message.
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.rv_person, "field 'rvPerson'");
    target.rvPerson = finder.castView(view, R.id.rv_person, "field 'rvPerson'");
    view = finder.findRequiredView(source, R.id.bt_search, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBaseBarRight, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  /**
   * Only the two bound fields are cleared; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.rvPerson = null;
  }
}
