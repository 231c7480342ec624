/*
 * Validates game-supplied role and order data and tracks which calls have already been made, keyed
 * by name. Call tracking keeps an in-memory map backed by the SPManage store: setResult writes
 * both, and getResult falls back to the store and copies what it finds into the map. checkRoleInfo
 * and checkPay test fields in a fixed order with checkString, and on the first failure they log,
 * show a toast and return its message, or return an empty string when every field passes.
 */
package com.pelmetia.sdk.check;

import com.pelmetia.sdk.core.model.SYOrderInfo;
import com.pelmetia.sdk.core.model.SYRoleInfo;
import com.pelmetia.sdk.core.utils.LogUtils;
import com.pelmetia.sdk.core.utils.ToastUtil;
import com.pelmetia.sdk.core.utils.sp.SPManage;

import java.util.HashMap;
import java.util.Map;

/**
 * title：参数的校验
 */
public class CheckUtils {
    private static CheckUtils checkUtils;
    // key为接口标识, value表示是否已调用过
    private static Map<String, Boolean> checkMap;
    private static final String TAG = "CheckUtils";

    public static CheckUtils getInstance() {
        synchronized (CheckUtils.class) {
            if (checkUtils == null) {
                checkUtils = new CheckUtils();
            }
        }
        return checkUtils;
    }

    public CheckUtils() {
        checkMap = new HashMap<>();
    }

    /**
     * title: 记录该key已调用, 同时写入缓存
     *
     * @param key
     */
    public void setResult(String key) {
        // The map entry is set even when the store is unavailable, so the flag then lasts only for
        // this process.
        checkMap.put(key, true);
        if (SPManage.getInstance().getSpUtils() != null) {
            SPManage.getInstance().getSpUtils().put(key, true);
        }
    }

    /**
     * title: 获取该key是否已调用过
     *
     * @param key
     * @return
     */
    public boolean getResult(String key) {
        // The store is read again whenever the map holds false. For a key never set, the map gets
        // false and the store is read on every call until setResult is called for it.
        boolean result = false;
        // 判断Map集合中是否存在该key的对象,如果有将value值返回
        if (checkMap.containsKey(key)) {
            result = checkMap.get(key);
        }
        // 如果Map中没有,查询缓存中的key,
        if (!result && SPManage.getInstance().getSpUtils() != null) {
            result = SPManage.getInstance().getSpUtils().getBoolean(key, false);
            checkMap.put(key, result);
        }
        return result;
    }

    /**
     * title: 校验角色信息
     *
     * @param syRoleInfo
     * @return
     */
    public String checkRoleInfo(SYRoleInfo syRoleInfo) {
        // Callers see only the first failing field; an empty return means the role passed every
        // check.
        if (!checkString(syRoleInfo.getRoleId())) {
            LogUtils.d(TAG, "角色id传入不规范");
            ToastUtil.showToast("角色id传入不规范");
            return "角色id传入不规范";
        }
        if (!checkString(syRoleInfo.getRoleName())) {
            LogUtils.d(TAG, "角色名传入不规范");
            ToastUtil.showToast("角色名传入不规范");
            return "角色名传入不规范";
        }
        if (!checkString(syRoleInfo.getServerId())) {
            LogUtils.d(TAG, "服务器id传入不规范");
            ToastUtil.showToast("服务器id传入不规范");
            return "服务器id传入不规范";
        }
        if (!checkString(syRoleInfo.getServerName())) {
            LogUtils.d(TAG, "服务器名称传入不规范");
            ToastUtil.showToast("服务器名称传入不规范");
            return "服务器名称传入不规范";
        }
        if (!checkString(syRoleInfo.getRoleLevel())) {
            LogUtils.d(TAG, "角色等级传入不规范");
            ToastUtil.showToast("角色等级传入不规范");
            return "角色等级传入不规范";
        }
        if (!checkString(syRoleInfo.getFightValue())) {
            LogUtils.d(TAG, "角色战力值不能为空，可填0");
            ToastUtil.showToast("角色战力值不能为空，可填0");
            return "角色战力值不能为空，可填0";
        }
        // The empty string is the success value, so callers must test for it rather than for null.
        return "";
    }

    /**
     * title: 支付订单校验合法性
     *
     * @param syOrderInfo
     * @return
     */
    public String checkPay(SYOrderInfo syOrderInfo) {
        // Same pattern as checkRoleInfo, in this field order; money is only checked for presence,
        // not for being numeric or positive.
        if (!checkString(syOrderInfo.getRoleId())) {
            LogUtils.d(TAG, "订单角色id传入不规范");
            ToastUtil.showToast("订单角色id传入不规范");
            return "订单角色id传入不规范";
        }
        if (!checkString(syOrderInfo.getRoleName())) {
            LogUtils.d(TAG, "订单角色名称传入不规范");
            ToastUtil.showToast("订单角色名称传入不规范");
            return "订单角色名称传入不规范";
        }
        if (!checkString(syOrderInfo.getRoleLevel())) {
            LogUtils.d(TAG, "订单角色等级传入不规范");
            ToastUtil.showToast("订单角色等级传入不规范");
            return "订单角色等级传入不规范";
        }
        if (!checkString(syOrderInfo.getServerId())) {
            LogUtils.d(TAG, "订单服务器id传入不规范");
            ToastUtil.showToast("订单服务器id传入不规范");
            return "订单服务器id传入不规范";
        }
        if (!checkString(syOrderInfo.getServerName())) {
            LogUtils.d(TAG, "订单服务器名称传入不规范");
            ToastUtil.showToast("订单服务器名称传入不规范");
            return "订单服务器名称传入不规范";
        }
        if (!checkString(syOrderInfo.getMoney())) {
            LogUtils.d(TAG, "订单金额传入不规范");
            ToastUtil.showToast("订单金额传入不规范");
            return "订单金额传入不规范";
        }
        if (!checkString(syOrderInfo.getProductId())) {
            LogUtils.d(TAG, "订单id传入不规范");
            ToastUtil.showToast("订单id传入不规范");
            return "订单id传入不规范";
        }
        if (!checkString(syOrderInfo.getProductName())) {
            LogUtils.d(TAG, "订单名称传入不规范");
            ToastUtil.showToast("订单名称传入不规范");
            return "订单名称传入不规范";
        }
        if (!checkString(syOrderInfo.getProductDesc())) {
            LogUtils.d(TAG, "订单详情传入不规范");
            ToastUtil.showToast("订单详情传入不规范");
            return "订单详情传入不规范";
        }
        return "";
    }

    /**
     * title: 判断不为空
     *
     * @param value
     * @return
     */
    private boolean checkString(String value) {
        // Rejects null, the text "null" in any letter case such as "NULL", and the empty string; a
        // value of only spaces passes.
        return (value != null && !value.equalsIgnoreCase("null") && !value.equals(""));

    }
}
