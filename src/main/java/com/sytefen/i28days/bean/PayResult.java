/*
 * Pulls the two entries this client reads out of a raw payment result map.
 */
package com.sytefen.i28days.bean;

import java.util.Map;

/**
 * Result map of Alipay PayTask.payV2; resultStatus "9000" means paid.
 */
public class PayResult {
    String resultStatus;
    String result;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    /**
     * A null map leaves both fields null, and any other keys in the map are ignored.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }
}
