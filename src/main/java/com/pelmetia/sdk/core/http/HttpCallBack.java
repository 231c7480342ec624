package com.pelmetia.sdk.core.http;

/**
 * title：SDK服务器请求的回调，在主线程执行
 */
public interface HttpCallBack extends com.pelmetia.sdk.certification.http.HttpCallBack {
}
