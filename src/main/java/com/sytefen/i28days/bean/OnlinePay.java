package com.sytefen.i28days.bean;

/**
 * Online payment order: orderinfo for Alipay; the other fields for a WeChat PayReq
 * (packageX is the WeChat "package" value).
 */
public class OnlinePay {
    /**
     * Only one side is filled for a given payment: orderinfo for Alipay, the rest for WeChat.
     */
    String orderinfo;
    String appid;
    String partnerid;
    String prepayid;
    String noncestr;
    String timestamp;
    /**
     * Cannot be named package, which is a Java keyword.
     */
    String packageX;
    String sign;

    public String getOrderinfo() {
        return orderinfo;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
