// Stand-in for the channel SDK com.youchen.sdk, which no registry serves (see README).
package com.youchen.sdk.open.api;

import com.youchen.sdk.open.data.AuthResult;

public interface OnSecondAccountSwitchCallbacks {
    void onResult(AuthResult result);
}
