/*
 * WeChat payment result screen. It hands the incoming intent to the SDK, which calls onResp with
 * the payment response. onResp stores the response code and the callback flag in static Constant
 * fields, then closes the screen.
 */
package com.sytefen.i28days.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.sytefen.i28days.Constant;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付的回调页：把结果码交给 Constant.WX_PAY_STATE 并置 isPayCallBack，
 * 关闭后由 CashierDeskActivity.onResume 处理。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id given here must match the one payment was started with. handleIntent calls
        // back into onReq or onResp on this object.
        WXAPIFactory.createWXAPI(this, Constant.WX_AppId).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Constant.WX_PAY_STATE = resp.errCode;
        Constant.isPayCallBack = true;
        finish();
    }
}
