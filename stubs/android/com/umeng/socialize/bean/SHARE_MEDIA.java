/*
 * Stand-in for Umeng's platform list: only WeChat, the one platform the app signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
