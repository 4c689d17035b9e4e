/*
 * Binds fifteen LoginDelegate view fields to views found in a source object through ButterKnife's
 * ViewBinder contract, and clears them again. bind looks up each id with the finder and assigns
 * the view to its field. Every field except vDivider is first cast to the field's type. No click
 * listeners are attached here. unbind sets the same fifteen fields to null.
 */
package com.sytefen.i28days.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.sytefen.i28days.R;

public class LoginDelegate$$ViewBinder<T extends LoginDelegate> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in source, because findRequiredView fails on a missing one and names the
   * field from its description string in the error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    // tvBaseBarLeft uses a camel-case id, unlike the other ids. The field and the lookup must keep
    // the same R.id name.
    view = finder.findRequiredView(source, R.id.tvBaseBarLeft, "field 'tvBaseBarLeft'");
    target.tvBaseBarLeft = finder.castView(view, R.id.tvBaseBarLeft, "field 'tvBaseBarLeft'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    // vDivider is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.vDivider = view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.ac_login, "field 'acLogin'");
    target.acLogin = finder.castView(view, R.id.ac_login, "field 'acLogin'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin'");
    target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat'");
    target.ivWechat = finder.castView(view, R.id.iv_wechat, "field 'ivWechat'");
    view = finder.findRequiredView(source, R.id.tv_third_login, "field 'tvThirdLogin'");
    target.tvThirdLogin = finder.castView(view, R.id.tv_third_login, "field 'tvThirdLogin'");
    view = finder.findRequiredView(source, R.id.rl_third_login, "field 'rlThirdLogin'");
    target.rlThirdLogin = finder.castView(view, R.id.rl_third_login, "field 'rlThirdLogin'");
    view = finder.findRequiredView(source, R.id.iv_head_icon, "field 'ivHeadIcon'");
    target.ivHeadIcon = finder.castView(view, R.id.iv_head_icon, "field 'ivHeadIcon'");
    // tvNickName is the name shown in the llWechat block, which initWechat fills in.
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.ll_wechat, "field 'llWechat'");
    target.llWechat = finder.castView(view, R.id.ll_wechat, "field 'llWechat'");
  }

  /**
   * Clears every field that bind set, so the delegate no longer holds these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvGetCode = null;
    target.ivLogo = null;
    target.tvBaseBarLeft = null;
    target.etPhone = null;
    target.vDivider = null;
    target.etCode = null;
    target.acLogin = null;
    target.btLogin = null;
    target.llLogin = null;
    target.ivWechat = null;
    target.tvThirdLogin = null;
    target.rlThirdLogin = null;
    target.ivHeadIcon = null;
    target.tvNickName = null;
    target.llWechat = null;
  }
}
