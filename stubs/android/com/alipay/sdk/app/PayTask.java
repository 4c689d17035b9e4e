/*
 * Stand-in for Alipay's PayTask (Alipay at the cashier desk). payV2 answers unpaid, resultStatus
 * "6001" (the user cancelled), unless a test has set another status with
 * {@link #setResultStatus} ("9000" for paid). The map has Alipay's keys resultStatus, result, memo.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String sResultStatus = "6001";

    /** The resultStatus that Alipay answers the next payments with: "6001" (default) or "9000". */
    public static void setResultStatus(String resultStatus) {
        sResultStatus = resultStatus;
    }

    public PayTask(Activity activity) {
    }

    /** Pays the signed order string; called off the main thread, as the real one blocks. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // orderInfo is ignored and no cashier shows, unlike Alipay's payment screen.
        Map<String, String> result = new HashMap<>();
        boolean paid = "9000".equals(sResultStatus);
        result.put("resultStatus", sResultStatus);
        result.put("result", paid ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}" : "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }
}
