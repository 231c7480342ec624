package com.pelmetia.sdk.open;

/**
 * The channel adapter's results, each with a return code (see CallBack's CODE_ constants).
 */
public interface ICallBack {

    void initSdk(String successMsg, int returnCode);

    void login(Object object, int returnCode);

    void logout(String msg, int returnCode);

    void exit(String msg, int returnCode);

    void switchAccount(Object object, int returnCode);

    /**
     * The return code comes first, followed by any number of strings.
     */
    void pay(int returnCode, String... params);

    void submitRoleInfo(String extra, int returnCode);

    void showFloatWindow(String msg, int returnCode);

    /**
     * The result of a step that runs on its own, such as the real-name form.
     */
    interface Result {
        /**
         * A step outside the channel flow reports success with an object, or failure with a
         * message and code.
         */
        void success(Object obj);

        void failed(String msg, int code);
    }
}
