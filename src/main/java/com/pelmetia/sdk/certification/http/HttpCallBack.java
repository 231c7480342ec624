/*
 * Callback pair for HttpUtils requests, with the HTTP status code or -1 given on failure.
 */
package com.pelmetia.sdk.certification.http;

/**
 * title：请求的回调，在主线程执行；doSucess为2xx的响应内容，doFailure为其它响应或网络错误
 */
public interface HttpCallBack {
    void doSucess(String result);

    void doFailure(String errorMsg, int errorCode);
}
