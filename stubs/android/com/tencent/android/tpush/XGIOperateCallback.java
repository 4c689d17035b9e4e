/*
 * Stand-in for Tencent XG push's callback: how a register or unregister request ended.
 */
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
