/*
 * Empty subclass that takes all WeChat callback handling from the Umeng WXCallbackActivity.
 */
package com.sytefen.i28days.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
