/*
 * Drives login, account switch and logout through SYSDK and its CallBack, against the local server
 * and the channel stub, and reads the results from the events that the base listener records. A
 * login has to agree to the privacy dialog through clickPositive before it proceeds. Results
 * arrive only as awaitEvent idles the main looper. Setting cp_game_key to another value after
 * start-up makes the SDK's signatures disagree with the key the server was started with, and that
 * is how these tests produce a server refusal.
 */
package com.pelmetia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;

import com.pelmetia.sdk.core.ConfigInfo;
import com.pelmetia.sdk.core.model.SYUserInfo;
import com.pelmetia.sdk.core.model.manage.UserInfoManage;
import com.pelmetia.sdk.open.SYSDK;
import com.youchen.sdk.open.YCSDKApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Log in, switch account, log out. */
public class LoginTest extends SdkTestBase {

    @Test
    public void loginStoresServerTokenAndOpensForm() throws Exception {
        String token = login();
        assertEquals(UserInfoManage.getInstance().getToken(), token);
        assertNotNull(form());
    }

    @Test
    public void serverRefusalFailsLoginAndLogsChannelOut() throws Exception {
        // The server keeps the key it started with, so signing with this one gets the 签名错误 reply.
        ConfigInfo.getInstance().getConfigInfo().put("cp_game_key", "wrong");
        SYSDK.getInstance().login(activity);
        clickPositive();
        assertEquals("onLoginFailed[签名错误]", awaitEvent("onLoginFailed"));
        // After the refused login, the channel account is also logged out and reported as
        // onLogoutSuccess.
        awaitEvent("onLogoutSuccess");
    }

    @Test
    public void channelRealNameFailureFailsLogin() throws Exception {
        // Each login made on the stub reports this code as its real-name result. The finally block
        // restores 1 because the stub is a single shared instance that later tests use too.
        YCSDKApi.with().setRealNameCode(-1);
        try {
            SYSDK.getInstance().login(activity);
            clickPositive();
            assertEquals("onLoginFailed[登录失败]", awaitEvent("onLoginFailed"));
        } finally {
            YCSDKApi.with().setRealNameCode(1);
        }
    }

    @Test
    public void channelSwitchLogsOutThenNextLoginIsImmediate() throws Exception {
        login();
        // Kept so the test can later prove that the second login opened no new privacy dialog.
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        events.clear();
        YCSDKApi.with().switchToSecondAccount();
        // The switch is reported at once and only as a logout, with no login event.
        assertEquals("[onLogoutSuccess]", events.toString());
        SYSDK.getInstance().login(activity);
        awaitEvent("onLoginSuccess");
        // The newest dialog is still the same one, so the login went straight through without
        // asking for privacy again.
        assertSame(privacy, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void switchAccountGoesThroughServer() throws Exception {
        SYSDK.getInstance().getCallBack().switchAccount(new SYUserInfo("u2", "t2"), 1);
        awaitEvent("onSwitchAccountSuccess");
        ConfigInfo.getInstance().getConfigInfo().put("cp_game_key", "wrong");
        SYSDK.getInstance().getCallBack().switchAccount(new SYUserInfo("u2", "t2"), 1);
        assertEquals("onSwitchAccountFailed[签名错误]", awaitEvent("onSwitchAccountFailed"));
        // A switch that the server refuses is also followed by onLogoutFailed.
        awaitEvent("onLogoutFailed");
    }

    @Test
    public void logoutClearsTokenAndFailsWhenLoggedOut() throws Exception {
        login();
        SYSDK.getInstance().logout(activity);
        awaitEvent("onLogoutSuccess");
        assertNull(UserInfoManage.getInstance().getToken());
        assertNull(form());
        // With no session left, a second logout must report failure rather than succeed again.
        SYSDK.getInstance().logout(activity);
        assertEquals("onLogoutFailed[注销失败]", awaitEvent("onLogoutFailed"));
    }
}
