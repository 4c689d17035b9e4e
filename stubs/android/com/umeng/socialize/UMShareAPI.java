/*
 * Stand-in for Umeng's sign-in API (WeChat login in LoginActivity). It answers as a phone without
 * WeChat: isInstall is false and OAuth fails. Once a test has signed a WeChat account in with
 * {@link #setWeixinAccount}, isInstall is true and OAuth and the profile complete, on the main
 * thread as the real SDK does, each with a copy of that account's map (LoginActivity and
 * LoginDelegate read keys such as openid, unionid, nickname and headimgurl).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;
    private static Map<String, String> sWeixinAccount;

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** Signs a WeChat account in on this phone (its profile map), or with null none. */
    public static void setWeixinAccount(Map<String, String> profile) {
        sWeixinAccount = profile == null ? null : new HashMap<>(profile);
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return platform == SHARE_MEDIA.WEIXIN && sWeixinAccount != null;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final Map<String, String> account = sWeixinAccount;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (platform == SHARE_MEDIA.WEIXIN && account != null) {
                    // Both actions get the same map, unlike Umeng, whose authorize answer holds
                    // the access token, not the profile.
                    listener.onComplete(platform, action, new HashMap<>(account));
                } else {
                    listener.onError(platform, action, new IllegalStateException("WeChat is not installed"));
                }
            }
        });
    }
}
