/*
 * Shared store for the current token: null until set and after clear.
 */
package com.pelmetia.sdk.core.model.manage;

/**
 * title：当前用户的token
 */
public class UserInfoManage {
    private static final UserInfoManage userInfoManage = new UserInfoManage();
    private String token;

    public static UserInfoManage getInstance() {
        return userInfoManage;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Afterwards getToken returns null until a new token is set.
     */
    public void clear() {
        token = null;
    }
}
