/*
 * Mutable uid and token pair for a channel login; unlike SYUserInfo, both fields can be changed
 * after creation.
 */
package com.pelmetia.sdk.qudao;

/**
 * title：渠道登录的账号
 */
public class LoginInfo {
    private String uid;
    private String token;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
