// Stand-in for the channel SDK com.youchen.sdk, which no registry serves (see README).
package com.youchen.sdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.youchen.sdk.open.api.OnAntiAddictionCallbacks;
import com.youchen.sdk.open.api.OnAuthCallbacks;
import com.youchen.sdk.open.api.OnAuthorizeCallbacks;
import com.youchen.sdk.open.api.OnExitGameCallbacks;
import com.youchen.sdk.open.api.OnInitCallbacks;
import com.youchen.sdk.open.api.OnLogoutCallbacks;
import com.youchen.sdk.open.api.OnRealNameAuthCallbacks;
import com.youchen.sdk.open.api.OnRechargeResultCallbacks;
import com.youchen.sdk.open.api.OnSecondAccountSwitchCallbacks;
import com.youchen.sdk.open.api.OnUserPlayerCharactersCallbacks;
import com.youchen.sdk.open.data.AuthResult;
import com.youchen.sdk.open.data.Option;
import com.youchen.sdk.open.data.OrderBody;
import com.youchen.sdk.open.data.RoleBody;

import java.util.UUID;

/**
 * The channel's entry point. Sign-in makes a local account; billing answers unpaid unless a test
 * calls payNextRecharge. A test's own calls also choose the real-name code and switch to a second
 * account.
 */
public class YCSDKApi {
    private static final String TAG = "YCSDKApi";
    private static final YCSDKApi api = new YCSDKApi();

    private Activity activity;
    private Option option;
    private AuthResult account;
    private int accountCount;
    private int realNameCode = 1;
    private boolean payNext;
    private boolean afterSwitchAccountAutoLogin = true;
    private OrderBody lastOrder;
    private int lastRequestCode;
    private OnAntiAddictionCallbacks antiAddictionCallbacks;
    private OnRealNameAuthCallbacks realNameAuthCallbacks;
    private OnLogoutCallbacks logoutCallbacks;
    private OnSecondAccountSwitchCallbacks secondAccountSwitchCallbacks;
    private OnExitGameCallbacks exitGameCallbacks;

    public static YCSDKApi with() {
        return api;
    }

    /** Starts a new session for the game; an empty game id fails. */
    public void register(Activity activity, Option option, OnInitCallbacks callbacks) {
        this.activity = activity;
        this.option = option;
        account = null;
        if (option.getGameId() == null || option.getGameId().isEmpty()) {
            callbacks.onInitFailure("gameId is empty");
        } else {
            callbacks.onInitSuccess();
        }
    }

    public void setAfterSwitchAccountAutoLogin(boolean autoLogin) {
        afterSwitchAccountAutoLogin = autoLogin;
    }

    public void setOnAntiAddictionCallbacks(OnAntiAddictionCallbacks callbacks) {
        antiAddictionCallbacks = callbacks;
    }

    public void setOnRealNameAuthCallbacks(OnRealNameAuthCallbacks callbacks) {
        realNameAuthCallbacks = callbacks;
    }

    public void setOnLogoutCallback(OnLogoutCallbacks callbacks) {
        logoutCallbacks = callbacks;
    }

    public void setOnSecondAccountSwitchCallbacks(OnSecondAccountSwitchCallbacks callbacks) {
        secondAccountSwitchCallbacks = callbacks;
    }

    public void setOnExitGameCallback(OnExitGameCallbacks callbacks) {
        exitGameCallbacks = callbacks;
    }

    public void showPrivacyAgreementDialog(Activity activity, final OnAuthorizeCallbacks callbacks) {
        new AlertDialog.Builder(activity)
                .setMessage("请阅读并同意用户协议与隐私政策")
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callbacks.onGranted();
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callbacks.onDenied();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /** Signs a new account in, then reports its real-name state. */
    public void login(OnAuthCallbacks callbacks) {
        account = newAccount(1);
        callbacks.onAuthSuccess(account);
        realNameAuthCallbacks.onCallback(new AuthResult(realNameCode, account.getUid(), account.getToken()));
    }

    /** For a test: the real-name code that the next logins report (0, 1, -1 or 2). */
    public void setRealNameCode(int code) {
        realNameCode = code;
    }

    /** For a test: the player switches to a second account from the channel's own UI. */
    public void switchToSecondAccount() {
        account = newAccount(2);
        secondAccountSwitchCallbacks.onResult(account);
    }

    private AuthResult newAccount(int code) {
        accountCount++;
        return new AuthResult(code, "yc" + accountCount, UUID.randomUUID().toString());
    }

    public void logout() {
        int code = account != null ? 1 : -1;
        account = null;
        logoutCallbacks.onCallback(code);
    }

    public void showExitGameAlertDialog(final OnExitGameCallbacks callbacks) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callbacks.onCallback();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Ends the game. */
    public void exit() {
        activity.finish();
    }

    public void recharge(OrderBody order, OnRechargeResultCallbacks callbacks) {
        lastOrder = order;
        int code = payNext ? 1 : 0;
        payNext = false;
        callbacks.onResult(code);
    }

    /** For a test: the next recharge is paid. */
    public void payNextRecharge() {
        payNext = true;
    }

    public OrderBody getLastOrder() {
        return lastOrder;
    }

    public void setUserPlayerCharacters(RoleBody role, OnUserPlayerCharactersCallbacks callbacks) {
        if (account != null) {
            callbacks.onSuccess();
        } else {
            callbacks.onFailure("未登录");
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + "," + resultCode);
        lastRequestCode = requestCode;
    }

    public int getLastRequestCode() {
        return lastRequestCode;
    }
}
