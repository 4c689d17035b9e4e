/*
 * Stand-in for Tencent XG push's text message, the type that XGPushBaseReceiver hands to its
 * callback; the app reads nothing of it.
 */
package com.tencent.android.tpush;

public class XGPushTextMessage {
}
