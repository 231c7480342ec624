/*
 * ThirdApi adapts a third-party game SDK (YCSDKApi) to the host SDK's ISYApi interface and reports
 * each result back through SYSDK's CallBack. initSdk registers the SDK using channel parameters
 * read from ConfigInfo and installs the event callbacks; login is accepted only after
 * initialization has reported success. A successful login reaches the game only through
 * loginSuccess, which is called from the real-name callback or when replaying a stored account
 * switch. The static loginInfo and the isSwitch flag carry the current account between these
 * callbacks and the next login call.
 */
package com.pelmetia.sdk.third;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelmetia.sdk.core.ConfigInfo;
import com.pelmetia.sdk.core.model.SYOrderInfo;
import com.pelmetia.sdk.core.model.SYRoleInfo;
import com.pelmetia.sdk.open.CallBack;
import com.pelmetia.sdk.open.ISYApi;
import com.pelmetia.sdk.open.SYSDK;
import com.pelmetia.sdk.qudao.LoginInfo;
import com.youchen.sdk.core.util.BigDecimalHelper;
import com.youchen.sdk.open.YCSDKApi;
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

public class ThirdApi implements ISYApi {

    /**
     * Log tag used by showLog; isShowLog is never changed in this class, so every showLog call
     * writes a debug line.
     */
    private static final String TAG = "youchensdk";
    private boolean isShowLog = true;
    /**
     * Set once by the init callbacks and never reset; login checks initSuccess first, then
     * initFailed, and waits while neither is set.
     */
    private boolean initSuccess = false;
    private boolean initFailed = false;

    /**
     * Bound to the main looper, so the delayed login retries run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Fetches the host's current activity on every call; the logging line dereferences it, so a
     * null activity throws here before any SDK call is made.
     */
    private Activity getActivity() {
        Activity activity = SYSDK.getInstance().getActivity();
        showLog("activity:"+activity.getClass().getName());
        return activity;
    }

    private void showLog(String log) {
        if (isShowLog)
            Log.d(TAG, log);
    }

    /**
     * 读取配置中的渠道参数，以逗号分隔
     */
    private String[] getParams() {

        // Re-read on every call, and initSdk calls this three times. The value must hold at least
        // three comma-separated parts, or the index in initSdk throws; "1001,MyGame,abc" splits
        // into ["1001", "MyGame", "abc"] as appid, game name and key.
        String param = String.valueOf(ConfigInfo.getInstance().getConfigInfo().get("channel_param"));
        showLog("third api param:" + param);
        return param.split(",");//appid,gameName,gameKey
    }

    @Override
    public void initSdk(Context context) {
        String appid = getParams()[0];
        String gameName = getParams()[1];
        String gameKey = getParams()[2];
        // Only appid, game name and access key come from configuration; the promote id, promote
        // account, address and debug flag are fixed in the builder.
        Option option = Option.newBuilder()
                .setPromoteId("0")
                .setPromoteAccount("自然注册")
                .setGameId(appid)
                .setGameName(gameName)
                .setAccessKey(gameKey)
                .setIpAddress("https://api.sdk.example")
                .setDebug(true)
                .build();
        // Registration reports back asynchronously through OnInitCallbacks, which set the flags
        // that login polls.
        YCSDKApi.with().register(getActivity(), option, new OnInitCallbacks() {
            @Override
            public void onInitSuccess() {
                showLog("初始化成功");
                initSuccess = true;
                // Turned off once init succeeds; the post-switch login is instead replayed by
                // login() from the isSwitch state.
                YCSDKApi.with().setAfterSwitchAccountAutoLogin(false);
                SYSDK.getInstance().getCallBack().initSdk("初始化成功", CallBack.CODE_SUCCESS);
            }

            @Override
            public void onInitFailure(String msg) {
                showLog("初始化失败,msg:" + msg);
                initFailed = true;
                SYSDK.getInstance().getCallBack().initSdk("初始化失败", CallBack.CODE_FAILURE);
            }
        });

        // Runs right after register returns, without waiting for its result, so the callbacks are
        // installed even if initialization later fails.
        setCallback();
    }

    /**
     * 注册SDK的各类回调
     */
    private void setCallback() {
        // 防沉迷回调
        YCSDKApi.with().setOnAntiAddictionCallbacks(new OnAntiAddictionCallbacks() {
            @Override
            public void onCallback(int code) {
                // Codes 0 to 3 are only logged, and any other code is ignored; nothing is reported
                // to the game.
                switch (code) {
                    case 0:
                        showLog("防沉迷回调：用户满足防沉迷限制不做处理");
                        break;
                    case 1:
                        showLog("防沉迷回调：限制用户游戏收益");
                        break;
                    case 2:
                        showLog("防沉迷回调：超过限定防沉迷时间，用户下线");
                        break;
                    case 3:
                        showLog("防沉迷回调：疲劳时间，用户下线！");
                        break;
                }
            }
        });
        // 实名认证回调
        YCSDKApi.with().setOnRealNameAuthCallbacks(new OnRealNameAuthCallbacks() {
            @Override
            public void onCallback(AuthResult result) {
                String token;
                String uid;
                // Codes 0 and 1 both store the returned uid and token and report a login success;
                // -1 and 2 report a login failure; any other code reports nothing, leaving the
                // game without a login result.
                switch (result.getCode()) {
                    case 0:
                        // 未实名账号
                        token = result.getToken();
                        uid = result.getUid();
                        showLog("实名认证回调：未实名认证,userid = " + uid);
                        loginInfo = new LoginInfo();
                        loginInfo.setUid(uid);
                        loginInfo.setToken(token);
                        loginSuccess(loginInfo);
                        break;
                    case -1:
                        // 实名失败
                        showLog("实名认证回调：实名失败");
                        SYSDK.getInstance().getCallBack().login("登录失败", CallBack.CODE_FAILURE);
                        break;
                    case 1:
                        // 完成实名
                        token = result.getToken();
                        uid = result.getUid();
                        showLog("实名认证回调：实名成功"
                                + "userid = " + uid);
                        loginInfo = new LoginInfo();
                        loginInfo.setUid(uid);
                        loginInfo.setToken(token);
                        loginSuccess(loginInfo);
                        break;
                    case 2: //限制玩家
                        showLog("实名认证回调：实名完成，但达到防沉迷限制");
                        SYSDK.getInstance().getCallBack().login("登录失败", CallBack.CODE_FAILURE);
                        break;
                }
            }
        });

        // 注销回调
        YCSDKApi.with().setOnLogoutCallback(new OnLogoutCallbacks() {
            @Override
            public void onCallback(int code) {
                // Only 1 and -1 are forwarded to the game as logout success or failure; other
                // codes are dropped.
                switch (code) {
                    case 1:
                        // 注销成功
                        showLog("注销成功");
                        SYSDK.getInstance().getCallBack().logout("注销成功", CallBack.CODE_SUCCESS);
                        break;
                    case -1:
                        // 注销失败
                        showLog("注销失败");
                        SYSDK.getInstance().getCallBack().logout("注销失败", CallBack.CODE_FAILURE);
                        break;
                }
            }
        });

        YCSDKApi.with().setOnSecondAccountSwitchCallbacks(new OnSecondAccountSwitchCallbacks() {
            @Override
            public void onResult(AuthResult result) {
                // Code 2 reports a logout to the game and stores the new account with isSwitch
                // set, so the game's next login call returns that account without showing any
                // dialog; -2 reports a failed logout.
                switch (result.getCode()) {
                    case 2:
                        // 注销成功
                        showLog("小号切换注销成功");
                        showLog("uid：" + result.getUid());
                        SYSDK.getInstance().getCallBack().logout("切换成功", CallBack.CODE_SUCCESS);
                        isSwitch = true;
                        loginInfo = new LoginInfo();
                        loginInfo.setUid(result.getUid());
                        loginInfo.setToken(result.getToken());
                        break;
                    case -2:
                        // 注销失败
                        showLog("小号切换注销失败");
                        SYSDK.getInstance().getCallBack().logout("切换失败", CallBack.CODE_FAILURE);
                        break;
                }
            }
        });
        // 退出游戏回调
        YCSDKApi.with().setOnExitGameCallback(new OnExitGameCallbacks() {
            @Override
            public void onCallback() {
                showLog("进程结束回调：结束游戏");
                // Ends the game through the SDK when it signals exit; exit() registers a second
                // listener that does the same after its confirmation dialog.
                YCSDKApi.with().exit();
            }
        });

    }

    /**
     * Clearing isSwitch after reporting makes the following login go through the full privacy and
     * login flow again.
     */
    private void loginSuccess(LoginInfo loginInfo) {
        showLog("登录成功，开始回调,uid:" + loginInfo.getUid());
        SYSDK.getInstance().getCallBack().login(loginInfo, CallBack.CODE_SUCCESS);
        isSwitch = false;
    }

    /**
     * Static, so the stored account is shared by every instance; it is overwritten by the auth,
     * real-name and account-switch callbacks.
     */
    private static LoginInfo loginInfo;
    private boolean isSwitch;

    @Override
    public void login(Activity activity) {
        // Replays the account stored by the account-switch callback instead of calling the SDK
        // again.
        if (isSwitch) {
            showLog("切换账号,开始自动登录");
            loginSuccess(loginInfo);
            return;
        }
        showLog("调用登录");
        if (initSuccess) {
            // SDK dialogs are shown on the UI thread, since login may be called from the handler
            // retry or from other threads.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    YCSDKApi.with().showPrivacyAgreementDialog(getActivity(), new OnAuthorizeCallbacks() {
                        @Override
                        public void onGranted() {
                            showLog("同意");
                            //授权成功
                            YCSDKApi.with().login(new OnAuthCallbacks() {
                                @Override
                                public void onAuthSuccess(AuthResult result) {
                                    // Only records uid and token; no result goes to the game here,
                                    // so success is reported later by the real-name callback
                                    // through loginSuccess.
                                    showLog("登录成功，uid：" + result.getUid());
                                    loginInfo = new LoginInfo();
                                    loginInfo.setUid(result.getUid());
                                    loginInfo.setToken(result.getToken());
                                }

                                @Override
                                public void onAuthFailure(String msg) {
                                    showLog("登录失败：" + msg);
                                    SYSDK.getInstance().getCallBack().login("登录失败", CallBack.CODE_FAILURE);
                                }

                                @Override
                                public void onDeclinePrivacyAgreement() {
                                    showLog("拒绝SDK授权与隐私协议,登录失败");
                                    SYSDK.getInstance().getCallBack().login("拒绝SDK授权与隐私协议,登录失败", CallBack.CODE_FAILURE);
                                }
                            });
                        }

                        @Override
                        public void onDenied() {
                            showLog("不同意");
                            //不同意授权直接关闭游戏
                            System.exit(0);
                        }
                    });
                }
            });

        } else if (initFailed) {
            // A failed init is reported as a login failure on every call, with no retry.
            SYSDK.getInstance().getCallBack().login("初始化失败", CallBack.CODE_FAILURE);
        } else {
            // Until onInitSuccess sets initSuccess, login retries itself every 2000 ms on the main
            // looper; a new call replaces the pending retry, and a failed init ends it as a failure.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showLog("初始化未成功，等待初始化成功");
                    login(getActivity());
                }
            }, 2000);
        }
    }

    @Override
    public void switchAccount(Activity activity) {
        showLog("调用切换账号");
        // switchAccount and logout make the same SDK call; their outcome arrives through the
        // logout callback registered in setCallback.
        YCSDKApi.with().logout();
    }

    @Override
    public void logout(Activity activity) {
        showLog("调用注销");
        YCSDKApi.with().logout();
    }

    @Override
    public void exit(Activity activity) {
        showLog("调用退出");
        // The game is ended only when the dialog's callback fires; the method itself returns at
        // once and sends no result to the game.
        YCSDKApi.with().showExitGameAlertDialog(new OnExitGameCallbacks() {
            @Override
            public void onCallback() {
                showLog("退出成功");
                YCSDKApi.with().exit();
            }
        });
    }

    /**
     * No floating window is shown by this adapter.
     */
    @Override
    public void showFloatWindow(Activity activity) {

    }

    @Override
    public void pay(final SYOrderInfo syOrderInfo, Activity activity) {
        // Builds the order from SYOrderInfo and reports the result with the same order id, CP
        // order id and extra string, so the game can match it.
        showLog("调用支付：" + syOrderInfo.toString());
        try {
            final OrderBody order = new OrderBody();
            order.setProductName(syOrderInfo.getProductName());//商品名称
            order.setProductDesc(syOrderInfo.getProductDesc());//商品描述
            // The money value passes through BigDecimalHelper.format before being set as the
            // price.
            order.setProductPrice(BigDecimalHelper.format(syOrderInfo.getMoney()));//订单总金额
            order.setGameServerId(syOrderInfo.getServerId());//游戏区服id
            order.setGameServerName(syOrderInfo.getServerName());//服务器名称
            order.setRoleId(syOrderInfo.getRoleId());//游戏角色ID
            order.setRoleName(syOrderInfo.getRoleName());//角色名称
            order.setCpNumber(syOrderInfo.getCpOrderId());//透传单号，CP自定义的字段
            // The try block covers only building the order; an exception thrown later inside the
            // posted runnable is not caught by this catch.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    YCSDKApi.with().recharge(order, new OnRechargeResultCallbacks() {
                        @Override
                        public void onResult(int code) {
                            // Only code 1 counts as paid; any other code, including unknown ones,
                            // is reported as a payment failure.
                            if (code == 1) { //充值成功
                                showLog("支付成功");
                                SYSDK.getInstance().getCallBack().pay(CallBack.CODE_SUCCESS, syOrderInfo.getOrderId(), syOrderInfo.getCpOrderId(), syOrderInfo.getExtString());
                            } else { //充值失败
                                showLog("支付失败");
                                SYSDK.getInstance().getCallBack().pay(CallBack.CODE_FAILURE, syOrderInfo.getOrderId(), syOrderInfo.getCpOrderId(), syOrderInfo.getExtString());
                            }
                        }
                    });
                }
            });

        } catch (Exception e) {
            showLog("创建支付订单出错,msg:" + e.getMessage());
            // A failure while building the order is reported with the same identifiers as a normal
            // result.
            SYSDK.getInstance().getCallBack().pay(CallBack.CODE_FAILURE, syOrderInfo.getOrderId(), syOrderInfo.getCpOrderId(), syOrderInfo.getExtString());
        }

    }

    @Override
    public void submitRoleInfo(SYRoleInfo syRoleInfo, Activity activity) {
        //根据渠道的角色上传接口，回调值
        //角色信息回调1为成功，2为失败
        try {
            showLog("上传角色信息," + syRoleInfo.toString());
            // Server, role and level come from SYRoleInfo; the fields SYRoleInfo does not provide
            // are set to fixed strings below.
            final RoleBody body = new RoleBody();
            //游戏服务器id
            body.setServerId(syRoleInfo.getServerId());
            //游戏服务器名称
            body.setServerName(syRoleInfo.getServerName());
            //游戏角色id
            body.setRoleId(syRoleInfo.getRoleId());
            //游戏角色名称
            body.setRoleName(syRoleInfo.getRoleName());
            //角色等级
            body.setRoleLevel(syRoleInfo.getRoleLevel());
            //角色VIP等级
            body.setRoleVipLevel(syRoleInfo.getVip());
            //角色游戏当前元宝(金币)余额
            body.setRoleGold("0");
            //角色游戏当前钻石余额
            body.setRoleDiamond("0");
            //游戏角色当前职业
            body.setRoleProfession("0");
            //游戏角色当前转生等级
            body.setReincarnationLevel("1");
            //角色战力值
            body.setCombat("0");
            //透传扩展字段
            body.setExtend("");
            // As in pay, the upload runs on the UI thread and its result reaches the game only
            // through the SDK callbacks.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    YCSDKApi.with().setUserPlayerCharacters(body, new OnUserPlayerCharactersCallbacks() {
                        @Override
                        public void onSuccess() {
                            showLog("角色信息上传成功");
                            SYSDK.getInstance().getCallBack().submitRoleInfo("角色信息上传成功", CallBack.CODE_SUCCESS);
                        }

                        @Override
                        public void onFailure(String msg) {
                            showLog("角色信息上传失败");
                            // The SDK's failure message is only dropped here; the game receives a
                            // fixed failure text.
                            SYSDK.getInstance().getCallBack().submitRoleInfo("角色信息上传失败", CallBack.CODE_FAILURE);
                        }
                    });
                }
            });


        } catch (Exception e) {
            showLog("上传角色信息出错,msg:" + e.getMessage());
            // Errors while building the role body are reported as an upload failure.
            SYSDK.getInstance().getCallBack().submitRoleInfo("上传角色信息出错", CallBack.CODE_FAILURE);
        }
    }

    /**
     * The lifecycle hooks from here to the end do nothing, except onActivityResult.
     */
    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        showLog("onActivityResult");
        // Forwards to the SDK with SYSDK's current activity rather than the activity passed in.
        YCSDKApi.with().onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed(Activity activity) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }
}
