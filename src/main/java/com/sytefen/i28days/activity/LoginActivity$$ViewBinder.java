/*
 * Binds the login screen's phone, code, account-view and WeChat-icon fields, and wires four click
 * targets to login, loginWebChat, back and agreement through debounced listeners. Only iv_wechat
 * is both a field and a click target. The other three click views are looked up just to attach
 * their listeners.
 */
package com.sytefen.i28days.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sytefen.i28days.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws when its id is absent from the layout, with the description
   * string in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.ac_login, "field 'acLogin'");
    target.acLogin = finder.castView(view, R.id.ac_login, "field 'acLogin'");
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'loginWebChat'");
    target.ivWechat = finder.castView(view, R.id.iv_wechat, "field 'ivWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginWebChat();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBaseBarLeft, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xieyi, "method 'agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.agreement();
      }
    });
  }

  /**
   * Only the four fields are nulled; the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etCode = null;
    target.acLogin = null;
    target.ivWechat = null;
  }
}
