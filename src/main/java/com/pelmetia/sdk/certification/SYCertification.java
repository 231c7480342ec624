/*
 * Opens and closes the real-name form, through a single shared instance. Opening hands off to
 * SYSDKManager.showCertification, which adds the form fragment under TAG. Closing looks the
 * fragment up by the same TAG and removes it, so both sides must keep using that one constant.
 */
package com.pelmetia.sdk.certification;

import android.app.Activity;
import android.app.Fragment;

import com.pelmetia.sdk.open.SYSDKManager;

/**
 * title：实名认证表单的开启与关闭
 */
public class SYCertification {
    // 表单Fragment的tag
    public static final String TAG = "sy_certification";
    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    private static final SYCertification syCertification = new SYCertification();

    public static SYCertification getInstance() {
        return syCertification;
    }

    /**
     * title：显示实名认证表单；isForce未被使用
     */
    public void startCertification(Activity activity, String uid, boolean isForce) {
        SYSDKManager.getInstance().showCertification(activity, uid);
    }

    /**
     * title：移除实名认证表单
     */
    public void stopCertification(Activity activity) {
        // If no fragment carries TAG, for example because the form is already closed, nothing
        // happens.
        Fragment dialog = activity.getFragmentManager().findFragmentByTag(TAG);
        if (dialog != null) {
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state, when a plain commit would throw.
            activity.getFragmentManager().beginTransaction().remove(dialog).commitAllowingStateLoss();
        }
    }
}
