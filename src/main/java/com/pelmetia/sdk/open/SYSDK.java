/*
 * Entry point that the game calls. init stores the activity and listener, gives the same listener
 * to SYSDKManager, loads the config, prepares storage, creates ThirdApi and CallBack, and starts
 * the channel adapter. Every other method forwards to thirdApi, so calls made before init fail on
 * a null adapter. pay and submitRoleInfo run a CheckUtils check first and report a rejection
 * straight to the listener.
 */
package com.pelmetia.sdk.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.pelmetia.sdk.check.CheckUtils;
import com.pelmetia.sdk.core.ConfigInfo;
import com.pelmetia.sdk.core.model.SYOrderInfo;
import com.pelmetia.sdk.core.model.SYRoleInfo;
import com.pelmetia.sdk.core.utils.sp.SPManage;
import com.pelmetia.sdk.third.ThirdApi;

/**
 * title：游戏调用的SDK入口，每个调用交给渠道的ThirdApi
 */
public class SYSDK {
    private static SYSDK sysdk;
    // 游戏的Activity
    public Context context;
    private ISYApi thirdApi;
    private ICallBack callBack;
    private ISdkResultListener sdkListener;

    public static SYSDK getInstance() {
        // The lock covers the check and the creation, so two threads making the first call get the
        // same instance.
        synchronized (SYSDK.class) {
            if (sysdk == null) {
                sysdk = new SYSDK();
            }
        }
        return sysdk;
    }

    /**
     * title：初始化：读取配置，准备存储，再启动渠道SDK
     */
    public void init(Activity activity, ISdkResultListener listener) {
        // Stored as a Context but always an Activity here, which lets getActivity cast it back;
        // ToastUtil reads this field.
        context = activity;
        sdkListener = listener;
        // Both singletons hold the same listener; a later init replaces it in both places.
        SYSDKManager.getInstance().SDKListener = listener;
        // Config and storage are set up before initSdk, so they are ready by the time the adapter
        // starts.
        ConfigInfo.getInstance().load(activity);
        SPManage.getInstance().init(activity);
        // A new adapter and callback are created on every init; the previous ones are dropped.
        thirdApi = new ThirdApi();
        callBack = new CallBack();
        thirdApi.initSdk(activity);
    }

    public Activity getActivity() {
        return (Activity) context;
    }

    public ISYApi getThirdApi() {
        return thirdApi;
    }

    public ISdkResultListener getSDKListener() {
        return sdkListener;
    }

    public ICallBack getCallBack() {
        return callBack;
    }

    /**
     * Like every forwarding method here, this uses the adapter that init created.
     */
    public void login(Activity activity) {
        thirdApi.login(activity);
    }

    public void switchAccount(Activity activity) {
        thirdApi.switchAccount(activity);
    }

    public void logout(Activity activity) {
        thirdApi.logout(activity);
    }

    public void exit(Activity activity) {
        thirdApi.exit(activity);
    }

    public void showFloatWindow(Activity activity) {
        thirdApi.showFloatWindow(activity);
    }

    /**
     * title：支付，订单不合规时提示并回调失败，不调用渠道
     */
    public void pay(SYOrderInfo syOrderInfo, Activity activity) {
        // An empty message means the order passed. Otherwise the message goes to onPayFailed with
        // the order's cpOrderId, and the channel's pay is skipped.
        String message = CheckUtils.getInstance().checkPay(syOrderInfo);
        if (!message.equals("")) {
            sdkListener.onPayFailed(syOrderInfo.getCpOrderId(), message);
            return;
        }
        thirdApi.pay(syOrderInfo, activity);
    }

    /**
     * title：上传角色信息，角色信息不合规时提示并回调失败，不调用渠道
     */
    public void submitRoleInfo(SYRoleInfo syRoleInfo, Activity activity) {
        // Same gate as pay: a non-empty message goes to onSetRoleInfoFailed, and the channel never
        // sees the role.
        String message = CheckUtils.getInstance().checkRoleInfo(syRoleInfo);
        if (!message.equals("")) {
            sdkListener.onSetRoleInfoFailed(message);
            return;
        }
        thirdApi.submitRoleInfo(syRoleInfo, activity);
    }

    /**
     * The SDK does not observe the Activity by itself; these forwarders run only when the game
     * calls them from its own callbacks.
     */
    public void onCreate(Activity activity) {
        thirdApi.onCreate(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        thirdApi.onNewIntent(activity, intent);
    }

    public void onStart(Activity activity) {
        thirdApi.onStart(activity);
    }

    public void onRestart(Activity activity) {
        thirdApi.onRestart(activity);
    }

    public void onPause(Activity activity) {
        thirdApi.onPause(activity);
    }

    public void onResume(Activity activity) {
        thirdApi.onResume(activity);
    }

    public void onStop(Activity activity) {
        thirdApi.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        thirdApi.onDestroy(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        thirdApi.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onBackPressed(Activity activity) {
        thirdApi.onBackPressed(activity);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        thirdApi.onConfigurationChanged(activity, newConfig);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        thirdApi.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
