/*
 * Immutable uid and token pair; onSwitchAccountSuccess delivers one to the game.
 */
package com.pelmetia.sdk.core.model;

/**
 * title：SDK的用户
 */
public class SYUserInfo {
    private final String uid;
    private final String token;

    public SYUserInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
