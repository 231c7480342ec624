/*
 * Shows toasts and the real-name form. SDKListener is the game's listener, assigned by SYSDK.init.
 * showCertification builds an SYCertificationDialog for a uid, wires a CertificationResultCallback
 * holding this manager, the activity and the dialog, then adds the dialog under
 * SYCertification.TAG, the tag stopCertification later uses to find it.
 */
package com.pelmetia.sdk.open;

import android.app.Activity;

import com.pelmetia.sdk.certification.SYCertification;
import com.pelmetia.sdk.certification.alert.SYCertificationDialog;

/**
 * title：实名认证表单的展示与提示
 */
public class SYSDKManager {
    private static final SYSDKManager sdkManager = new SYSDKManager();
    // 游戏的回调，与SYSDK的相同
    public ISdkResultListener SDKListener;

    public static SYSDKManager getInstance() {
        return sdkManager;
    }

    /**
     * title：在UI线程上提示
     */
    public void showToast(Activity activity, String message) {
        // runOnUiThread lets callers on background threads show a toast.
        activity.runOnUiThread(new ShowToastRunnable(this, message));
    }

    /**
     * title：显示实名认证表单，结果交给CertificationResultCallback
     */
    public void showCertification(Activity activity, String uid) {
        SYCertificationDialog dialog = new SYCertificationDialog(uid);
        dialog.setResult(new CertificationResultCallback(this, activity, dialog));
        // Added over android.R.id.content, so the form covers the activity's content;
        // commitAllowingStateLoss also commits after the state is saved.
        activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, dialog, SYCertification.TAG).commitAllowingStateLoss();
    }
}
