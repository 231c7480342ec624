/*
 * Reads the server host once, when the class loads, from the pelmetia.server property; set that
 * property before first use.
 */
package com.pelmetia.sdk.core;

/**
 * title：SDK服务器的接口地址
 */
public class SDKConfing {
    // 服务器地址，可由系统属性 pelmetia.server 指定
    public static final String HOST = System.getProperty("pelmetia.server", "https://api.pelmetia.example");
    public static final String LOGIN = HOST + "/sdk/login";
}
