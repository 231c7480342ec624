/*
 * The contract a channel adapter fulfils. SYSDK forwards each game call and each Activity
 * lifecycle call one to one to its instance of this interface, which is a ThirdApi. The lifecycle
 * methods are reached only if the game calls the matching SYSDK methods from its own Activity.
 */
package com.pelmetia.sdk.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.pelmetia.sdk.core.model.SYOrderInfo;
import com.pelmetia.sdk.core.model.SYRoleInfo;

/**
 * A channel adapter: the SDK hands each of the game's calls to it.
 */
public interface ISYApi {

    /**
     * SYSDK.init calls this last, after the config is loaded and storage is ready.
     */
    void initSdk(Context context);

    void login(Activity activity);

    void switchAccount(Activity activity);

    void logout(Activity activity);

    void exit(Activity activity);

    void showFloatWindow(Activity activity);

    /**
     * Reached only after CheckUtils has accepted the order; the same holds for submitRoleInfo and
     * the role data.
     */
    void pay(SYOrderInfo syOrderInfo, Activity activity);

    void submitRoleInfo(SYRoleInfo syRoleInfo, Activity activity);

    void onCreate(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onBackPressed(Activity activity);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
