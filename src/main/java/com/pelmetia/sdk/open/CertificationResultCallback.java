/*
 * Handles the outcome of real-name certification. On success it shows a toast, closes the dialog
 * with true, and reports login success with the token UserInfoManage holds at that moment. On
 * failure it shows a toast and closes the dialog with false, without notifying the listener.
 */
package com.pelmetia.sdk.open;

import android.app.Activity;
import android.util.Log;

import com.pelmetia.sdk.certification.alert.SYCertificationDialog;
import com.pelmetia.sdk.core.model.manage.UserInfoManage;

public class CertificationResultCallback implements ICallBack.Result {
    final SYSDKManager sdkManager;
    final Activity activity;
    final SYCertificationDialog dialog;

    public CertificationResultCallback(SYSDKManager manager, Activity activity, SYCertificationDialog dialog) {
        this.sdkManager = manager;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void success(Object obj) {
        Log.e("SYSDKManager", "实名认证成功，" + obj);
        sdkManager.showToast(activity, "实名认证成功");
        dialog.closeDialog(true);
        sdkManager.SDKListener.onLoginSuccess(UserInfoManage.getInstance().getToken());
    }

    @Override
    public void failed(String msg, int code) {
        Log.e("SYSDKManager", "实名认证失败，msg:" + msg);
        sdkManager.showToast(activity, "实名认证失败");
        dialog.closeDialog(false);
    }
}
