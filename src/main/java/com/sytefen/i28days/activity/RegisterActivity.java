package com.sytefen.i28days.activity;

import com.sytefen.i28days.base.BaseActivity;
import com.sytefen.i28days.delegate.RegisterDelegate;

/**
 * 注册：顾客通过关注微信服务号、在会员中心注册，本界面只说明这一点。
 */
public class RegisterActivity extends BaseActivity<RegisterDelegate> {
}
