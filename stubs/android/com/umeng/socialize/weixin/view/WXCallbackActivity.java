/*
 * Stand-in for Umeng's WeChat callback screen (the app's wxapi.WXEntryActivity extends it).
 * WeChat would start it to hand back a sign-in result; the stand-in UMShareAPI answers directly,
 * so there is nothing to hand on and it closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
