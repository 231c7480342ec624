/*
 * Runnable that carries one toast message and shows it through ToastUtil each time run executes.
 */
package com.pelmetia.sdk.open;

import com.pelmetia.sdk.core.utils.ToastUtil;

class ShowToastRunnable implements Runnable {

    final SYSDKManager sdkManager;

    final String message;

    ShowToastRunnable(SYSDKManager manager, String message) {
        this.sdkManager = manager;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtil.showToast(message);
    }
}
