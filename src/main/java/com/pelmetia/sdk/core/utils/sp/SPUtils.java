/*
 * Reads and writes single string and boolean values. The constructor is package-private, so
 * SPManage creates it.
 */
package com.pelmetia.sdk.core.utils.sp;

import android.content.SharedPreferences;

/**
 * title：SharedPreferences的读写
 */
public class SPUtils {
    private final SharedPreferences sp;

    SPUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    public void put(String key, String value) {
        // apply saves to disk in the background; a read right afterwards already sees the new
        // value.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // A key that was never written reads as an empty string, the same as one written empty.
        return sp.getString(key, "");
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
