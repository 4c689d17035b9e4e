/*
 * Stand-in for the WeChat SDK (WeChat Pay at the cashier desk). sendReq of a PayReq plays WeChat
 * answering the payment: it starts the app's {@code <package>.wxapi.WXPayEntryActivity} with the
 * response in the intent, and that screen's handleIntent gives it to its handler's onResp. The
 * answer is unpaid, errCode -2 (cancelled), unless a test has set another code with
 * {@link #setPayErrCode} (0 for paid).
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
    private static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";
    private static final String EXTRA_EXT_DATA = "_wxapi_payresp_extdata";

    private static int sPayErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    /** The errCode that WeChat answers the next payments with: -2 cancelled (default), 0 paid. */
    public static void setPayErrCode(int errCode) {
        sPayErrCode = errCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi(context);
    }

    private static class WXApi implements IWXAPI {
        private final Context mContext;
        private String mAppId;

        WXApi(Context context) {
            mContext = context;
        }

        @Override
        public boolean registerApp(String appId) {
            mAppId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Only a PayReq is sent; other requests give false, unlike WeChat's SDK, which also
            // sends sign-in and share requests.
            if (mAppId == null || !(req instanceof PayReq)) {
                return false;
            }
            PayReq pay = (PayReq) req;
            Intent intent = new Intent();
            intent.setClassName(mContext.getPackageName(), mContext.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_COMMAND_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
            intent.putExtra(EXTRA_ERR_CODE, sPayErrCode);
            intent.putExtra(EXTRA_ERR_STR, sPayErrCode == BaseResp.ErrCode.ERR_OK ? "" : "cancelled");
            intent.putExtra(EXTRA_TRANSACTION, pay.transaction);
            intent.putExtra(EXTRA_PREPAY_ID, pay.prepayId);
            intent.putExtra(EXTRA_EXT_DATA, pay.extData);
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || intent.getIntExtra(EXTRA_COMMAND_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            resp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
            handler.onResp(resp);
            return true;
        }
    }
}
