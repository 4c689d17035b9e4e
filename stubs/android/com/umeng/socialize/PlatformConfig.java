/*
 * Stand-in for Umeng's platform keys: keeps the WeChat app id and secret that MyApplication sets.
 */
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinAppId;
    static String weixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
