/*
 * Stand-in (stubs/) for the push SDK's operation callback: written from the app's callers.
 */
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    /** data: the device token after a registration. */
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
