/*
 * Covers the game-facing calls other than login: pay, role upload, exit, activity results and the
 * called-once flags in CheckUtils. Each test checks the listener events recorded by SdkTestBase.
 * For pay and activity results it also checks what reached the channel stub through
 * YCSDKApi.with(), whose state (last order, pending payment, last request code) is shared by all
 * tests in the run. order() and role() build inputs with every field filled, so a test blanks a
 * single field to trigger one check.
 */
package com.pelmetia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelmetia.sdk.check.CheckUtils;
import com.pelmetia.sdk.core.model.SYOrderInfo;
import com.pelmetia.sdk.core.model.SYRoleInfo;
import com.pelmetia.sdk.core.model.manage.UserInfoManage;
import com.pelmetia.sdk.open.SYSDK;
import com.youchen.sdk.open.YCSDKApi;
import com.youchen.sdk.open.data.OrderBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Exit, pay, role upload, activity events, called-once flags. */
public class PayRoleExitTest extends SdkTestBase {

    private static SYOrderInfo order() {
        SYOrderInfo order = new SYOrderInfo();
        order.setOrderId("o1");
        order.setCpOrderId("cp1");
        order.setExtString("ext");
        order.setProductId("p1");
        order.setProductName("60元宝");
        order.setProductDesc("60元宝");
        order.setMoney("6");
        order.setServerId("s1");
        order.setServerName("一区");
        order.setRoleId("r1");
        order.setRoleName("勇者");
        order.setRoleLevel("10");
        return order;
    }

    private static SYRoleInfo role() {
        SYRoleInfo role = new SYRoleInfo();
        role.setServerId("s1");
        role.setServerName("一区");
        role.setRoleId("r1");
        role.setRoleName("勇者");
        role.setRoleLevel("10");
        role.setVip("0");
        role.setFightValue("100");
        return role;
    }

    @Test
    public void payIsUnpaidUnlessChannelPays() {
        SYSDK.getInstance().pay(order(), activity);
        YCSDKApi.with().payNextRecharge();
        SYSDK.getInstance().pay(order(), activity);
        // The first pay fails with the cpOrderId and an empty message, because the stub was not
        // told to pay. After payNextRecharge the second pay succeeds and reports orderId,
        // cpOrderId and the ext string.
        assertEquals("[onPayFailed[cp1, ], onPaySuccess[o1, cp1, ext]]", events.toString());
        // Money "6" reaches the channel as the two-decimal price "6.00".
        assertEquals("6.00", YCSDKApi.with().getLastOrder().getProductPrice());
    }

    @Test
    public void orderLackingFieldIsNotSent() {
        // Taken before pay, so the assertSame below proves that no new order reached the channel.
        OrderBody sent = YCSDKApi.with().getLastOrder();
        SYOrderInfo order = order();
        order.setProductName("");
        SYSDK.getInstance().pay(order, activity);
        assertEquals("[onPayFailed[cp1, 订单名称传入不规范]]", events.toString());
        assertEquals("订单名称传入不规范", ShadowToast.getTextOfLatestToast());
        assertSame(sent, YCSDKApi.with().getLastOrder());
    }

    @Test
    public void roleUploadNeedsLoginAndFightValue() throws Exception {
        // Before login the upload fails.
        SYSDK.getInstance().submitRoleInfo(role(), activity);
        assertEquals("[onSetRoleInfoFailed[角色信息上传失败]]", events.toString());
        login();
        events.clear();
        SYSDK.getInstance().submitRoleInfo(role(), activity);
        SYRoleInfo role = role();
        // A null fight value fails the check even while logged in; the message says 0 may be given
        // instead.
        role.setFightValue(null);
        SYSDK.getInstance().submitRoleInfo(role, activity);
        assertEquals("[onSetRoleInfoSuccess, onSetRoleInfoFailed[角色战力值不能为空，可填0]]", events.toString());
    }

    @Test
    public void exitDialogConfirmEndsGame() throws Exception {
        SYSDK.getInstance().exit(activity);
        clickPositive();
        // Confirming the dialog finishes the activity. If isFinishing never turns true, await
        // fails after its 500 rounds.
        await(activity::isFinishing);
    }

    @Test
    public void adapterExitReportsResult() throws Exception {
        login();
        // Result code 1 reports onExitSuccess with no argument, and code 2 reports onExitFailed
        // with the given message. endsWith is used because the login events come first.
        SYSDK.getInstance().getCallBack().exit("", 1);
        SYSDK.getInstance().getCallBack().exit("取消", 2);
        assertTrue(events.toString().endsWith("onExitSuccess, onExitFailed[取消]]"));
        // After these exit calls, no token is stored any more.
        assertNull(UserInfoManage.getInstance().getToken());
    }

    @Test
    public void activityResultReachesChannel() {
        // The request code passes through to the channel stub unchanged, and null data is
        // accepted.
        SYSDK.getInstance().onActivityResult(activity, 42, Activity.RESULT_OK, null);
        assertEquals(42, YCSDKApi.with().getLastRequestCode());
    }

    @Test
    public void calledOnceFlagOutlivesNewCheckUtils() {
        // A flag set through one instance is read back through a new one, so it outlives the
        // instance. A key that was never set reads false.
        new CheckUtils().setResult("login");
        CheckUtils checkUtils = new CheckUtils();
        assertTrue(checkUtils.getResult("login"));
        assertFalse(checkUtils.getResult("pay"));
    }
}
