/*
 * Binds SignDelegate's five annotated fields. bind finds each id in source, casts the view to the
 * field type and assigns it. A missing id fails with the quoted field name in the message.
 */
package com.sytefen.i28days.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.sytefen.i28days.R;

public class SignDelegate$$ViewBinder<T extends SignDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sign_bg_iv, "field 'iv_sign_bg'");
    target.iv_sign_bg = finder.castView(view, R.id.sign_bg_iv, "field 'iv_sign_bg'");
    view = finder.findRequiredView(source, R.id.sign_top_bg_rlt, "field 'rlt_sign_top'");
    target.rlt_sign_top = finder.castView(view, R.id.sign_top_bg_rlt, "field 'rlt_sign_top'");
    view = finder.findRequiredView(source, R.id.sign_iv1, "field 'iv_sign1'");
    target.iv_sign1 = finder.castView(view, R.id.sign_iv1, "field 'iv_sign1'");
    view = finder.findRequiredView(source, R.id.sign_iv2, "field 'iv_sign2'");
    target.iv_sign2 = finder.castView(view, R.id.sign_iv2, "field 'iv_sign2'");
    view = finder.findRequiredView(source, R.id.sign_head_iv, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.sign_head_iv, "field 'iv_head'");
  }

  /**
   * Nulls all five fields set in bind, releasing the delegate's references to the views.
   */
  @Override public void unbind(T target) {
    target.iv_sign_bg = null;
    target.rlt_sign_top = null;
    target.iv_sign1 = null;
    target.iv_sign2 = null;
    target.iv_head = null;
  }
}
