/*
 * Builds form posts to the server's user endpoints. Login and logout differ only in path, and both
 * go through MyHttpUtils, so their callbacks arrive on the main thread.
 */
package com.fensazo.wsjtds.feedback.tool;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.fensazo.wsjtds.constant.Constants;
import com.fensazo.wsjtds.util.MyHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The account requests of the app's own server; each sends the phone, the code and the code's key.
 */
public class HttpHelper {

    /**
     * On success the reply's data is the user id.
     */
    public static void login(String tel, String code, String key, BaseCallback<ResultBean> callback) {
        // The key must be the one returned when the code was sent, and CodeLoginActivity does not
        // call this without one.
        MyHttpUtils.getInstance().post(Constants.SERVER_URL + "user/login", params(tel, code, key), callback);
    }

    public static void loginOut(String tel, String code, String key, BaseCallback<ResultBean> callback) {
        MyHttpUtils.getInstance().post(Constants.SERVER_URL + "user/loginout", params(tel, code, key), callback);
    }

    /**
     * A new map is built on every call, so requests never share parameter state; the keys are tel,
     * code and key.
     */
    private static Map<String, String> params(String tel, String code, String key) {
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("code", code);
        params.put("key", key);
        return params;
    }
}
