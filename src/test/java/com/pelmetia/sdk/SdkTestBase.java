/*
 * Base for the SDK tests. Before each test it builds a resumed Activity with Robolectric, inits
 * SYSDK on it with a proxy listener that writes every callback into events, and makes sure the
 * local SDK server is running. The helpers then drive the SDK as a game would: await idles the
 * main looper until a condition holds, awaitEvent waits for a named callback, clickPositive
 * presses the newest dialog's positive button, and login chains these steps.
 */
package com.pelmetia.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.pelmetia.sdk.certification.SYCertification;
import com.pelmetia.sdk.certification.alert.SYCertificationDialog;
import com.pelmetia.sdk.core.ConfigInfo;
import com.pelmetia.sdk.core.SDKConfing;
import com.pelmetia.sdk.open.ISdkResultListener;
import com.pelmetia.sdk.open.SYSDK;
import com.pelmetia.server.SdkServerStub;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A game's Activity with the SDK started on it; the game's listener records each result. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    /**
     * Each entry is the callback's name followed by its arguments in Arrays.toString form, e.g.
     * "onLoginFailed[签名错误]"; a callback without arguments is just its name.
     */
    protected final List<String> events = new ArrayList<>();
    protected ActivityController<Activity> controller;
    protected Activity activity;

    @Before
    public void startSdk() throws Exception {
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        ISdkResultListener listener = (ISdkResultListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ISdkResultListener.class}, (proxy, method, args) -> {
                    events.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                });
        SYSDK.getInstance().init(activity, listener);
        // The server starts only once per run, with the cp_game_key read at that moment, so later
        // changes to that key never reach it.
        SdkServerStub.start(SDKConfing.HOST, ConfigInfo.getInstance().getConfigInfo().get("cp_game_key"));
    }

    /** Runs the main looper until done holds, as the game's UI thread would. */
    protected void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idling plus a 10 ms sleep, about five seconds, before the
        // assertion fails and lists the events so far.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("results: " + events, done.getAsBoolean());
    }

    protected String awaitEvent(String name) throws InterruptedException {
        await(() -> events.stream().anyMatch(e -> e.startsWith(name)));
        // Returns the first match, so an earlier event whose name has the same prefix wins.
        return events.stream().filter(e -> e.startsWith(name)).findFirst().get();
    }

    /** Logs in as a player does, agreeing to the privacy dialog; returns the server's token. */
    protected String login() throws InterruptedException {
        SYSDK.getInstance().login(activity);
        clickPositive();
        String event = awaitEvent("onLoginSuccess");
        // Strips the name and brackets: "onLoginSuccess[abc]" gives "abc". This assumes a single
        // argument.
        return event.substring(event.indexOf('[') + 1, event.length() - 1);
    }

    protected static void clickPositive() {
        // If no dialog has been shown, this fails with a NullPointerException.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    protected SYCertificationDialog form() {
        // Idles first so that a pending fragment transaction is applied; null means the form is
        // not showing.
        shadowOf(Looper.getMainLooper()).idle();
        return (SYCertificationDialog) activity.getFragmentManager().findFragmentByTag(SYCertification.TAG);
    }
}
