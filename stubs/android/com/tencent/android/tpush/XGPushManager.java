/*
 * Stand-in for Tencent XG push (MyApplication registers the logged-in uid as the push account).
 * Register and unregister succeed: the callback's onSuccess gets this device's token on the main
 * thread. The registered account is kept for a test to read with {@link #getRegisteredAccount}.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {
    private static final String sToken = UUID.randomUUID().toString().replace("-", "");
    private static String sAccount;

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        sAccount = account;
        succeed(callback);
    }

    public static void unregisterPush(Context context, XGIOperateCallback callback) {
        sAccount = null;
        succeed(callback);
    }

    /** The account registered last, or null when none is (or after unregisterPush). */
    public static String getRegisteredAccount() {
        return sAccount;
    }

    private static void succeed(final XGIOperateCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(sToken, 0);
            }
        });
    }
}
