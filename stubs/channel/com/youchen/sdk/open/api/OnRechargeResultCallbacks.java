// Stand-in for the channel SDK com.youchen.sdk, which no registry serves (see README).
package com.youchen.sdk.open.api;

public interface OnRechargeResultCallbacks {
    void onResult(int code);
}
