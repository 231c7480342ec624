/*
 * Shows a short toast on SYSDK's stored context, which is null until SYSDK.init has run.
 */
package com.pelmetia.sdk.core.utils;

import android.widget.Toast;

import com.pelmetia.sdk.open.SYSDK;

/**
 * title：在游戏的Activity上提示，须在UI线程调用
 */
public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(SYSDK.getInstance().context, msg, Toast.LENGTH_SHORT).show();
    }
}
