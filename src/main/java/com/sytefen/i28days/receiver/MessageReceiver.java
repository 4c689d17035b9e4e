/*
 * Hooks the push library's text-message callback and forwards each arrival to the application
 * singleton; the message content itself is never read here.
 */
package com.sytefen.i28days.receiver;

import android.content.Context;

import com.sytefen.i28days.MyApplication;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushTextMessage;

/**
 * 信鸽推送的接收器：收到消息时通知所有 activity 有消息了。
 */
public class MessageReceiver extends XGPushBaseReceiver {
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        MyApplication.getInstance().notifyMessage();
    }
}
