/*
 * Stand-in for the WeChat SDK's response base: what WeChat answers, handed to the app's
 * IWXAPIEventHandler.onResp. errCode is ErrCode.ERR_OK (0) on success, ERR_USER_CANCEL (-2) when
 * the user backed out.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();
}
