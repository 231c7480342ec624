/*
 * Plays through the SDK as a game would, under Robolectric: it creates an activity, initializes
 * the SDK with a listener, starts the stub server, then logs in, accepts the privacy dialog, fills
 * and submits the real-name form, uploads a role, pays and logs out. Every listener callback goes
 * through print, which bumps the shared results counter, and waitForResults pumps the main looper
 * until that counter reaches a target. The stub server takes cp_game_key from ConfigInfo, which
 * sdk.init loads, so init has to run before the server starts.
 */
package com.pelmetia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.pelmetia.sdk.certification.SYCertification;
import com.pelmetia.sdk.core.ConfigInfo;
import com.pelmetia.sdk.core.SDKConfing;
import com.pelmetia.sdk.core.model.SYOrderInfo;
import com.pelmetia.sdk.core.model.SYRoleInfo;
import com.pelmetia.sdk.core.model.SYUserInfo;
import com.pelmetia.sdk.core.utils.SYInflaterUtils;
import com.pelmetia.sdk.open.ISdkResultListener;
import com.pelmetia.sdk.open.SYSDK;
import com.pelmetia.server.SdkServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The example: a game's part, under Robolectric with the stub server started. Run it with
 * mvn -B test -Dtest=ExampleGame (see README); the test command does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    /**
     * The process-wide SDK singleton; the same instance the SDK's own classes reach through
     * SYSDK.getInstance.
     */
    private final SYSDK sdk = SYSDK.getInstance();

    /**
     * Each callback only prints, and print increments results, so every answer the SDK sends
     * counts once toward waitForResults, whether it is a success or a failure.
     */
    private final ISdkResultListener listener = new ISdkResultListener() {
        @Override public void onLoginSuccess(String token) { print("登录成功 token=" + token); }
        @Override public void onLoginFailed(String msg) { print("登录失败 " + msg); }
        @Override public void onLogoutSuccess() { print("注销成功"); }
        @Override public void onLogoutFailed(String msg) { print("注销失败 " + msg); }
        @Override public void onExitSuccess() { print("退出成功"); }
        @Override public void onExitFailed(String msg) { print("退出失败 " + msg); }
        @Override public void onSwitchAccountSuccess(SYUserInfo userInfo) { print("切换成功 token=" + userInfo.getToken()); }
        @Override public void onSwitchAccountFailed(String msg) { print("切换失败 " + msg); }
        @Override public void onPaySuccess(String orderId, String cpOrderId, String ext) { print("支付成功 " + cpOrderId); }
        @Override public void onPayFailed(String cpOrderId, String msg) { print("支付失败 " + cpOrderId + " " + msg); }
        @Override public void onSetRoleInfoSuccess() { print("角色上传成功"); }
        @Override public void onSetRoleInfoFailed(String msg) { print("角色上传失败 " + msg); }
    };

    /**
     * Number of listener callbacks received so far; waitForResults compares its target against
     * this.
     */
    private int results;

    /**
     * Shared sink for all listener output; the increment is what lets waitForResults see progress.
     */
    private void print(String result) {
        results++;
        System.out.println("[game] " + result);
    }

    /** The game's UI thread runs until the SDK has answered. */
    private void waitForResults(int count) throws InterruptedException {
        // Stops once results reaches count or after 500 rounds of at least 10 ms each, so about
        // five seconds or more; on timeout it returns without failing, and the next steps run
        // anyway.
        for (int i = 0; i < 500 && results < count; i++) {
            // Idling runs the tasks posted to the main looper, which is where HttpUtils delivers
            // request callbacks, so without it no SDK answer would arrive.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void play() throws Exception {
        // setup drives the activity through its create, start and resume steps, so it can host
        // dialogs and fragments.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.init(activity, listener);
        // Needs ConfigInfo to be loaded already, which sdk.init above does; before that, the
        // config map is empty.
        SdkServerStub.start(SDKConfing.HOST, ConfigInfo.getInstance().getConfigInfo().get("cp_game_key"));

        sdk.login(activity);
        System.out.println("[player] 同意隐私协议");
        // Assumes that login showed an alert dialog; clicking its positive button is the player's
        // consent, and that click lets the login continue.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForResults(1);

        System.out.println("[player] 填写实名认证");
        // Finds the form by SYCertification.TAG, the tag that SYSDKManager.showCertification uses
        // when it adds the fragment.
        Fragment form = activity.getFragmentManager().findFragmentByTag(SYCertification.TAG);
        ((EditText) form.getView().findViewById(SYInflaterUtils.getId(activity, "sy_certification_name"))).setText("张三");
        ((EditText) form.getView().findViewById(SYInflaterUtils.getId(activity, "sy_certification_number"))).setText("11010519491231002X");
        // The submit click sends the form; the second counted result is its answer, once the
        // looper has been idled.
        form.getView().findViewById(SYInflaterUtils.getId(activity, "sy_certification_submit")).performClick();
        waitForResults(2);

        // SYSDK.submitRoleInfo first runs CheckUtils.checkRoleInfo on these fields; it goes to the
        // channel only if the check returns an empty message.
        SYRoleInfo role = new SYRoleInfo();
        role.setServerId("1");
        role.setServerName("一区");
        role.setRoleId("1001");
        role.setRoleName("勇者");
        role.setRoleLevel("10");
        role.setVip("0");
        role.setFightValue("100");
        sdk.submitRoleInfo(role, activity);

        // SYSDK.pay runs CheckUtils.checkPay on the order first; if the order is rejected, the
        // game gets onPayFailed with cp-1 and the channel is never called.
        SYOrderInfo order = new SYOrderInfo();
        order.setOrderId("order-1");
        order.setCpOrderId("cp-1");
        order.setExtString("");
        order.setProductId("gold60");
        order.setProductName("60元宝");
        order.setProductDesc("60元宝");
        order.setMoney("6");
        order.setServerId("1");
        order.setServerName("一区");
        order.setRoleId("1001");
        order.setRoleName("勇者");
        order.setRoleLevel("10");
        sdk.pay(order, activity);

        // Waiting for 5 means three more results after the two counted before: from the role
        // upload, the payment and the logout.
        sdk.logout(activity);
        waitForResults(5);
    }
}
