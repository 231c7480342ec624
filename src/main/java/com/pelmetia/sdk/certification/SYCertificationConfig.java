/*
 * Builds the form's submit address from SDKConfing.HOST when the class loads, so it follows the
 * pelmetia.server property.
 */
package com.pelmetia.sdk.certification;

import com.pelmetia.sdk.core.SDKConfing;

/**
 * title：实名认证的接口地址
 */
public class SYCertificationConfig {
    public static final String SUBMIT_URL = SDKConfing.HOST + "/sdk/certification";
}
