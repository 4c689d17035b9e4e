/*
 * Looks up the eight views that MainDelegate declares with @Bind by resource id in the given
 * source and casts each one into the matching field of the target. unbind sets the same eight
 * fields back to null. The string passed with each id names the field, so an error about a missing
 * view points at that field.
 */
package com.sytefen.i28days.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.sytefen.i28days.R;

public class MainDelegate$$ViewBinder<T extends MainDelegate> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so after bind returns each field that MainDelegate reads holds a
   * view of its declared type, for example lv_fliter or rbComsume.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_bottom, "field 'rgMainBottom'");
    target.rgMainBottom = finder.castView(view, R.id.rg_bottom, "field 'rgMainBottom'");
    view = finder.findRequiredView(source, R.id.drawerlayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawerlayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.rb_main, "field 'rb_main'");
    target.rb_main = finder.castView(view, R.id.rb_main, "field 'rb_main'");
    view = finder.findRequiredView(source, R.id.rb_comsume, "field 'rbComsume'");
    target.rbComsume = finder.castView(view, R.id.rb_comsume, "field 'rbComsume'");
    view = finder.findRequiredView(source, R.id.rb_nurse, "field 'rbNurse'");
    target.rbNurse = finder.castView(view, R.id.rb_nurse, "field 'rbNurse'");
    view = finder.findRequiredView(source, R.id.rb_order, "field 'rbOrder'");
    target.rbOrder = finder.castView(view, R.id.rb_order, "field 'rbOrder'");
    view = finder.findRequiredView(source, R.id.rb_me, "field 'rbMe'");
    target.rbMe = finder.castView(view, R.id.rb_me, "field 'rbMe'");
    view = finder.findRequiredView(source, R.id.lv_fliter, "field 'lv_fliter'");
    target.lv_fliter = finder.castView(view, R.id.lv_fliter, "field 'lv_fliter'");
  }

  /**
   * Clears exactly the fields that bind set, so calling the delegate's view methods after this
   * would hit null fields.
   */
  @Override public void unbind(T target) {
    target.rgMainBottom = null;
    target.drawerLayout = null;
    target.rb_main = null;
    target.rbComsume = null;
    target.rbNurse = null;
    target.rbOrder = null;
    target.rbMe = null;
    target.lv_fliter = null;
  }
}
