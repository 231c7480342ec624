/*
 * Adds the game id, a timestamp and an MD5 signature to request parameters, then posts them
 * form-encoded through the certification HttpUtils.
 */
package com.pelmetia.sdk.core.http;

import com.pelmetia.sdk.core.ConfigInfo;
import com.pelmetia.sdk.core.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * title：SDK服务器的请求
 */
public class HttpUtils {
    private static final String TAG = "HttpUtils";

    /**
     * title：加上游戏id、时间与签名；签名是按键名排序的 key=value 以&相连，再接 key=游戏密钥 的MD5
     */
    public static Map<String, String> getRequestParamString(Map<String, String> map, String tag) {
        Map<String, String> config = ConfigInfo.getInstance().getConfigInfo();
        // The TreeMap copy sorts the keys, which fixes the order of the signed text, and it leaves
        // the caller's map untouched.
        Map<String, String> params = new TreeMap<>(map);
        params.put("game_id", String.valueOf(config.get("cp_game_id")));
        // Time is in whole seconds since the epoch.
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sign = new StringBuilder();
        // Worked example: {b=2, a=1}, game id 7 and time 100 give
        // "a=1&b=2&game_id=7&time=100&key=" followed by the key. sign is added afterwards, so it
        // is not part of its own input.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sign.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // A missing cp_game_key is appended as the text "null".
        sign.append("key=").append(config.get("cp_game_key"));
        params.put("sign", com.pelmetia.sdk.certification.http.HttpUtils.digest(sign.toString()));
        LogUtils.d(TAG, tag + "_params:" + params);
        return params;
    }

    /**
     * title：表单POST，回调在主线程
     */
    public static void doPost(String url, Map<String, String> map, HttpCallBack callBack, String tag) {
        // The header map is empty, so there is no Content-Type, and the body is sent form-encoded.
        com.pelmetia.sdk.certification.http.HttpUtils.doPost(url, map, new HashMap<String, String>(), tag, callBack);
    }
}
