/*
 * Checks the real-name form after a login, plus the storage of the certification record, using the
 * SdkTestBase helpers login, form, events and awaitEvent. Invalid fields must produce a toast at
 * once, with nothing further shown. A valid submission must report onLoginSuccess with the stored
 * token and close the form, even after the activity is recreated. A refused submission must leave
 * the form open, and the close control must detach it. Separate cases check the name rule and the
 * stored record.
 */
package com.pelmetia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.pelmetia.sdk.certification.alert.SYCertificationDialog;
import com.pelmetia.sdk.certification.model.SYCertificationInfo;
import com.pelmetia.sdk.certification.sp.SYCertificationManager;
import com.pelmetia.sdk.core.model.manage.UserInfoManage;
import com.pelmetia.sdk.core.utils.SYInflaterUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The real-name form after a login, and the certification record. */
public class CertificationTest extends SdkTestBase {

    /**
     * Resolves the widget by resource name against the current activity, so it keeps working after
     * the activity is recreated.
     */
    private View view(SYCertificationDialog form, String name) {
        return form.getView().findViewById(SYInflaterUtils.getId(activity, name));
    }

    /** Fills the form and submits it; returns the toast it shows at once. */
    private String submit(SYCertificationDialog form, String name, String number) {
        ((EditText) view(form, "sy_certification_name")).setText(name);
        ((EditText) view(form, "sy_certification_number")).setText(number);
        view(form, "sy_certification_submit").performClick();
        // Reads the toast right after the click, so it catches only toasts shown before the click
        // returns.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void formChecksFieldsBeforeSending() throws Exception {
        login();
        SYCertificationDialog form = form();
        // Each of the three invalid submissions must produce its own message: blank name, a name
        // that breaks the rule, and an empty number.
        assertEquals("姓名不能为空", submit(form, " ", "11010519491231002X"));
        assertEquals("输入的姓名不规范", submit(form, "Zhang San", "11010519491231002X"));
        assertEquals("身份证号不能为空", submit(form, "张三", ""));
        // Thirty form() calls with 10 ms pauses leave time for anything delayed; a toast count of
        // 3 then shows that no later toast, such as a request result, appeared.
        for (int i = 0; i < 30; i++) {
            form();
            Thread.sleep(10);
        }
        assertEquals(3, ShadowToast.shownToastCount());
        // Invalid input must leave the form attached.
        assertFalse(form.isDetached());
    }

    @Test
    public void goodFormClosesAndReportsStoredToken() throws Exception {
        login();
        // Clears earlier events, so awaitEvent finds only the onLoginSuccess that the submission
        // causes.
        events.clear();
        SYCertificationDialog form = form();
        submit(form, "张三", "11010519491231002X");
        // The token reported to the game must equal the one held by UserInfoManage.
        assertEquals("onLoginSuccess[" + UserInfoManage.getInstance().getToken() + "]", awaitEvent("onLoginSuccess"));
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isDetached());
    }

    @Test
    public void formIsRestoredWithItsPlayerAfterRecreation() throws Exception {
        login();
        events.clear();
        form();
        // Recreation replaces the activity; form() is called again to get the restored form, which
        // must still submit for the logged-in player.
        activity = controller.recreate().get();
        SYCertificationDialog form = form();
        submit(form, "张三", "11010519491231002X");
        assertEquals("onLoginSuccess[" + UserInfoManage.getInstance().getToken() + "]", awaitEvent("onLoginSuccess"));
        assertTrue(form.isDetached());
    }

    @Test
    public void refusedFormStaysOpen() throws Exception {
        login();
        SYCertificationDialog form = form();
        // This number yields the failure toast, which arrives asynchronously, so the test polls
        // with await instead of reading the toast at once.
        submit(form, "张三", "110105194912310021");
        await(() -> "实名认证失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isDetached());
    }

    @Test
    public void closeControlDetachesForm() throws Exception {
        login();
        SYCertificationDialog form = form();
        // The detach control must remove the form; form() is called again before the check is
        // made.
        view(form, "sy_certification_detach").performClick();
        form();
        assertTrue(form.isDetached());
    }

    @Test
    public void nameRuleAllowsOneMiddleDotBetweenParts() {
        // One middle dot between two parts is allowed; a leading dot, two dots or a Latin letter
        // makes the name invalid.
        assertTrue(SYCertificationDialog.isLegalName("买买提·艾力"));
        assertFalse(SYCertificationDialog.isLegalName("·艾力"));
        assertFalse(SYCertificationDialog.isLegalName("买·买·提"));
        assertFalse(SYCertificationDialog.isLegalName("张三a"));
    }

    @Test
    public void certificationRecordIsKeptInStorage() {
        SYCertificationInfo info = new SYCertificationInfo();
        info.setCertification_name("张三");
        info.setCertification_code("200");
        // Round trip through SYCertificationManager: both fields must come back unchanged.
        SYCertificationManager.getInstance().setCertificationInfo(info);
        SYCertificationInfo stored = SYCertificationManager.getInstance().getCertificationInfo();
        assertEquals("张三", stored.getCertification_name());
        assertEquals("200", stored.getCertification_code());
    }
}
