package com.pelmetia.sdk.open;

import com.pelmetia.sdk.core.model.SYUserInfo;

/**
 * The game's listener: every result of the SDK reaches the game through it.
 */
public interface ISdkResultListener {

    /**
     * Login delivers only a token; switching accounts delivers the whole user.
     */
    void onLoginSuccess(String token);

    void onLoginFailed(String msg);

    void onLogoutSuccess();

    void onLogoutFailed(String msg);

    void onExitSuccess();

    void onExitFailed(String msg);

    void onSwitchAccountSuccess(SYUserInfo userInfo);

    void onSwitchAccountFailed(String msg);

    void onPaySuccess(String orderId, String cpOrderId, String ext);

    /**
     * Also called synchronously on the caller's thread when SYSDK.pay rejects the order.
     */
    void onPayFailed(String cpOrderId, String msg);

    void onSetRoleInfoSuccess();

    void onSetRoleInfoFailed(String msg);
}
