/*
 * Bridges the results a channel SDK reports to the game's ISdkResultListener. Each callback treats
 * only CODE_SUCCESS as success and forwards the matching success or failure event. Login and
 * account switching are not forwarded directly. The channel uid and token are first posted to the
 * server's login endpoint, and only the token the server returns is stored and reported; any
 * failure also logs the player out of the channel. initSdk must run first, because it loads the
 * channel API and listener that every other path uses.
 */
package com.pelmetia.sdk.open;

import com.pelmetia.sdk.certification.SYCertification;
import com.pelmetia.sdk.core.SDKConfing;
import com.pelmetia.sdk.core.http.HttpCallBack;
import com.pelmetia.sdk.core.http.HttpUtils;
import com.pelmetia.sdk.core.model.SYUserInfo;
import com.pelmetia.sdk.core.model.manage.UserInfoManage;
import com.pelmetia.sdk.core.utils.LogUtils;
import com.pelmetia.sdk.qudao.LoginInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CallBack implements ICallBack {

    /**
     * Only CODE_SUCCESS is tested in this class, so cancel, other, failure or any unlisted value
     * all take the failure branch.
     */
    public static final int CODE_CANCEL = 3;
    public static final int CODE_FAILURE = 2;
    public static final int CODE_OTHER = 4;
    public static final int CODE_SUCCESS = 1;

    private static final String TAG = "CallBack";

    /**
     * Channel API read from SYSDK in setThirdParam and used here only to log the channel out when
     * server verification of a login or switch fails.
     */
    private ISYApi thirdApi;
    /**
     * Receives every event this class forwards and is assigned from SYSDK in setThirdParam.
     */
    public ISdkResultListener SDKListener;

    @Override
    public void initSdk(String successMsg, int returnCode) {
        setThirdParam();
    }

    /**
     * On success the object must be a LoginInfo, which is checked with the server before any
     * success is reported, and a success with a null object is ignored. On failure the object is
     * cast to String as the error message.
     */
    @Override
    public void login(Object object, int returnCode) {
        if (returnCode == CODE_SUCCESS) {
            if (object != null) {
                postLogin((LoginInfo) object);
            }

        } else {
            //登录失败
            SDKListener.onLoginFailed((String) object);
        }
    }

    @Override
    public void logout(String msg, int returnCode) {
        if (returnCode == CODE_SUCCESS) {
            // Certification stops before the listener hears of the logout, and stored user info is
            // cleared only afterwards.
            SYCertification.getInstance().stopCertification(SYSDK.getInstance().getActivity());
            SDKListener.onLogoutSuccess();
            selfExit();
        } else {
            SDKListener.onLogoutFailed(msg);
        }
    }

    @Override
    public void exit(String msg, int returnCode) {
        if (returnCode == CODE_SUCCESS) {
            SDKListener.onExitSuccess();
            selfExit();
        } else {
            SDKListener.onExitFailed(msg);
        }
    }

    /**
     * Success carries an SYUserInfo to verify with the server and failure carries a String
     * message. Unlike login, a null user info on success is passed on and only logged in
     * postSwitchAccount.
     */
    @Override
    public void switchAccount(Object object, int returnCode) {
        if (returnCode == CODE_SUCCESS) {
            postSwitchAccount((SYUserInfo) object);

        } else {
            //切换失败
            SDKListener.onSwitchAccountFailed((String) object);
        }
    }

    /**
     * params must hold at least three values in the order orderId, cpOrderId, ext, even on
     * failure, since all three are read before the code is checked. A failure reports only
     * cpOrderId with an empty message.
     */
    @Override
    public void pay(int returnCode, String... params) {
        String orderId = params[0];
        String cpOrderId = params[1];
        String ext = params[2];
        if (returnCode == CODE_SUCCESS) {
            SDKListener.onPaySuccess(orderId, cpOrderId, ext);
        } else {
            SDKListener.onPayFailed(cpOrderId, "");
        }
    }

    @Override
    public void submitRoleInfo(String extra, int returnCode) {
        if (returnCode == CODE_SUCCESS) {
            SDKListener.onSetRoleInfoSuccess();
        } else {
            SDKListener.onSetRoleInfoFailed(extra);
        }
    }

    @Override
    public void showFloatWindow(String msg, int returnCode) {

    }

    /**
     * The channel token is stored before the request, then replaced by the server's "val" when the
     * response code is 200. For example, code 200 with data {"val":"abc"} stores and reports "abc"
     * and starts certification with it. Any other code passes the response "info" text to
     * postFailure.
     */
    private void postLogin(LoginInfo userInfo) {
        if (userInfo == null) {
            LogUtils.e(TAG, "loginSYUserInfo null");
            return;
        }
        UserInfoManage.getInstance().setToken(userInfo.getToken());
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", userInfo.getUid());
        map.put("token", userInfo.getToken());
        // Re-wraps uid and token into the request format for the "login" action, and the returned
        // map replaces the original.
        map = HttpUtils.getRequestParamString(map, "login");
        HttpUtils.doPost(SDKConfing.LOGIN, map, new HttpCallBack() {
            @Override
            public void doSucess(String str) {
                try {
                    JSONObject result = new JSONObject(str);

                    JSONObject data = result.optJSONObject("data");
                    int code = result.optInt("code");

                    if (code == 200) {
                        String token = data.optString("val");
                        LogUtils.i(TAG, "logintoken:" + token);
                        UserInfoManage.getInstance().setToken(token);
                        //开启实名认证
                        SYCertification.getInstance().startCertification(SYSDK.getInstance().getActivity(), token, false);
                        SDKListener.onLoginSuccess(token);
                    } else {
                        String msg = result.optString("info");
                        postFailure(msg);
                        LogUtils.i(TAG, "login请求失败：code:" + code + "__msg:" + msg);
                    }
                } catch (JSONException e) {
                    LogUtils.e(TAG, "login数据解析错误", e);
                    // Parse errors and transport failures both report a fixed message rather than
                    // the underlying error.
                    postFailure("登录失败");
                }
            }

            @Override
            public void doFailure(String errorMsg, int errorCode) {
                LogUtils.e(TAG, "login_" + errorMsg);
                postFailure("登录失败");
            }

            // Every failure path notifies the listener and then logs the player out of the
            // channel, so the channel session does not outlive a rejected login.
            private void postFailure(String msg) {
                SDKListener.onLoginFailed(msg);
                //注销渠道的登录信息
                thirdApi.logout(SYSDK.getInstance().getActivity());
            }
        }, "login");
    }

    private void postSwitchAccount(SYUserInfo userInfo) {
        if (userInfo == null) {
            LogUtils.e(TAG, "switchAccountSYUserInfo null");
            return;
        }
        UserInfoManage.getInstance().setToken(userInfo.getToken());
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", userInfo.getUid());
        map.put("token", userInfo.getToken());
        map = HttpUtils.getRequestParamString(map, "switchAccount");
        // Switching posts to the same LOGIN endpoint as login and differs only in the action name
        // given to getRequestParamString and doPost.
        HttpUtils.doPost(SDKConfing.LOGIN, map, new HttpCallBack() {
            @Override
            public void doSucess(String str) {
                try {
                    JSONObject result = new JSONObject(str);

                    JSONObject data = result.optJSONObject("data");
                    int code = result.optInt("code");

                    if (code == 200) {
                        String token = data.optString("val");
                        LogUtils.i(TAG, "switchAccounttoken:" + token);
                        UserInfoManage.getInstance().setToken(token);
                        // The listener gets a new SYUserInfo built from an empty string and the
                        // server token, not the user info passed in.
                        SYUserInfo info = new SYUserInfo("", token);
                        SDKListener.onSwitchAccountSuccess(info);
                    } else {
                        String msg = result.optString("info");
                        postFailure(msg);
                        LogUtils.i(TAG, "switchAccount请求失败：code:" + code + "__msg:" + msg);
                    }
                } catch (JSONException e) {
                    LogUtils.e(TAG, "switchAccount数据解析错误", e);
                    postFailure("切换账户失败");
                }
            }

            @Override
            public void doFailure(String errorMsg, int errorCode) {
                LogUtils.e(TAG, "switchAccount_" + errorMsg);
                postFailure("切换账户失败");
            }

            private void postFailure(String msg) {
                SDKListener.onSwitchAccountFailed(msg);
                //注销渠道的登录信息
                thirdApi.logout(SYSDK.getInstance().getActivity());
            }
        }, "switchAccount");
    }

    /**
     * Drops the stored user info, and is called only after a successful logout or exit.
     */
    private void selfExit() {
        UserInfoManage.getInstance().clear();
    }

    /**
     * Reads the channel API and the result listener from the SYSDK singleton, and is called only
     * from initSdk.
     */
    private void setThirdParam() {
        thirdApi = SYSDK.getInstance().getThirdApi();
        SDKListener = SYSDK.getInstance().getSDKListener();
    }

}
