/*
 * Copies the user info list of an EditUserInfoDelegate: bind looks up the list view by id and
 * stores it in lvUserInfo, and unbind sets that field back to null.
 */
package com.sytefen.i28days.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.sytefen.i28days.R;

public class EditUserInfoDelegate$$ViewBinder<T extends EditUserInfoDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_user_info, "field 'lvUserInfo'");
    target.lvUserInfo = finder.castView(view, R.id.lv_user_info, "field 'lvUserInfo'");
  }

  @Override public void unbind(T target) {
    target.lvUserInfo = null;
  }
}
