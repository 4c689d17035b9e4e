/*
 * Stand-in for Tencent XG push's base receiver. The push service delivers a message as a broadcast
 * to the app's subclass, declared in the manifest with the action
 * "com.tencent.android.tpush.action.PUSH_MESSAGE"; each such intent is handed to the text-message
 * callback.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The message is always empty, unlike XG's filled one.
        onTextMessage(context, new XGPushTextMessage());
    }

    public abstract void onTextMessage(Context context, XGPushTextMessage message);
}
