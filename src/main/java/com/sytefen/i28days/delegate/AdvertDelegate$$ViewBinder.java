/*
 * Wires AdvertDelegate's two view fields to the inflated layout through ButterKnife: bind looks
 * each view up by id and casts it to the field's type, and unbind nulls both so the delegate keeps
 * no views.
 */
package com.sytefen.i28days.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.sytefen.i28days.R;

public class AdvertDelegate$$ViewBinder<T extends com.sytefen.i28days.delegate.AdvertDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so the layout must contain both viewPager and
    // rg_navigation.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.rg_navigation, "field 'rgNavigation'");
    target.rgNavigation = finder.castView(view, R.id.rg_navigation, "field 'rgNavigation'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.rgNavigation = null;
  }
}
