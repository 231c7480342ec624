/*
 * Looks up resource ids by name and type in the app's own package; getIdentifier returns 0 when no
 * resource with that name exists.
 */
package com.pelmetia.sdk.core.utils;

import android.content.Context;

/**
 * title：按名称查找资源id
 */
public class SYInflaterUtils {

    public static int getLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
