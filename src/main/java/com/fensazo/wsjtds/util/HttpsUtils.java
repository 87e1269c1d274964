/*
 * Posts to the referral info and activation code endpoints through MyHttpUtils. Each request sends
 * only the user id held by the helper library, so the user must have logged in for that id to
 * refer to anyone.
 */
package com.fensazo.wsjtds.util;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.fensazo.wsjtds.bean.BaseActivationDataBean;
import com.fensazo.wsjtds.constant.Constants;
import com.fensazo.wsjtds.zt.bean.BaseActivationBean;
import com.fensazo.wsjtds.zt.bean.DrpUserGetinfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The referral and activation-code requests of the app's own server, for the logged-in user.
 */
public class HttpsUtils {

    public static void drpUserGetinfo(BaseCallback<BaseActivationDataBean<DrpUserGetinfo>> callback) {
        // The reply is parsed into BaseActivationDataBean wrapping DrpUserGetinfo, as the
        // callback's type parameter dictates.
        MyHttpUtils.getInstance().post(Constants.SERVER_URL + "drp/user/getinfo", userParams(), callback);
    }

    public static void cdkeyUsecd(BaseCallback<BaseActivationBean> callback) {
        MyHttpUtils.getInstance().post(Constants.SERVER_URL + "cdkey/usecd", userParams(), callback);
    }

    private static Map<String, String> userParams() {
        Map<String, String> params = new HashMap<>();
        // The id is read at call time, so a login or logout between two calls changes what is
        // sent.
        params.put("user_id", Utils.getUserId());
        return params;
    }
}
