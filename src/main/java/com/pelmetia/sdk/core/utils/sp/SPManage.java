/*
 * Holds the single SPUtils wrapper over the private "sy_sdk" preferences. getSpUtils returns null
 * until init has run.
 */
package com.pelmetia.sdk.core.utils.sp;

import android.content.Context;

/**
 * title：SDK的本地存储，init之前getSpUtils为null
 */
public class SPManage {
    private static final SPManage spManage = new SPManage();
    private SPUtils spUtils;

    public static SPManage getInstance() {
        return spManage;
    }

    /**
     * Each call creates a new wrapper around the same preferences file.
     */
    public void init(Context context) {
        spUtils = new SPUtils(context.getSharedPreferences("sy_sdk", Context.MODE_PRIVATE));
    }

    public SPUtils getSpUtils() {
        return spUtils;
    }
}
