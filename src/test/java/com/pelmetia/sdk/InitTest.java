/*
 * Checks SDK start-up as SdkTestBase runs it: channel init logs success under the youchensdk tag,
 * and the CallBack holds the same listener the SDK was given. The second test shows that a
 * channel_param whose first comma-separated field is empty makes a repeated channel init log
 * failure.
 */
package com.pelmetia.sdk;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelmetia.sdk.core.ConfigInfo;
import com.pelmetia.sdk.open.CallBack;
import com.pelmetia.sdk.open.SYSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Start: the channel SDK and CallBack after init. */
public class InitTest extends SdkTestBase {

    /**
     * True if any log captured under the youchensdk tag during this test starts with the message,
     * so a success logged at start-up still counts later in the test.
     */
    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("youchensdk").stream().anyMatch(log -> log.msg.startsWith(message));
    }

    @Test
    public void initStartsChannelAndCallBackHoldsListener() {
        assertTrue(logged("初始化成功"));
        CallBack callBack = (CallBack) SYSDK.getInstance().getCallBack();
        assertSame(SYSDK.getInstance().getSDKListener(), callBack.SDKListener);
    }

    @Test
    public void emptyGameIdFailsChannelInit() {
        // The test relies on the first field of channel_param reaching the channel as its game id,
        // which is empty here.
        ConfigInfo.getInstance().getConfigInfo().put("channel_param", ",demo,key");
        SYSDK.getInstance().getThirdApi().initSdk(activity);
        assertTrue(logged("初始化失败"));
    }
}
