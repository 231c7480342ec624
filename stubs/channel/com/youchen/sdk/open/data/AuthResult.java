// Stand-in for the channel SDK com.youchen.sdk, which no registry serves (see README).
package com.youchen.sdk.open.data;

/** An account's sign-in or real-name result. */
public class AuthResult {
    private final int code;
    private final String uid;
    private final String token;

    public AuthResult(int code, String uid, String token) {
        this.code = code;
        this.uid = uid;
        this.token = token;
    }

    public int getCode() {
        return code;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
