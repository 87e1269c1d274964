// Stand-in for the vendor SDK (com.gtdev5.geetolsdk, not served by any registry): its sign-in and config service, answered in-process.
// Register always succeeds; the update is the stored one (or an empty one), so only a test's own saved
// update makes the user VIP; a verification code is made and logged, and its key is answered.
package com.gtdev5.geetolsdk.mylibrary.http;

import android.util.Log;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

import java.security.SecureRandom;
import java.util.UUID;

public class HttpUtils {
    private static final HttpUtils INSTANCE = new HttpUtils();

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    public void postRegister(BaseCallback<ResultBean> callback) {
        callback.onRequestBefore();
        callback.onSuccess(null, new ResultBean(true, null));
    }

    public void postUpdate(BaseCallback<UpdateBean> callback) {
        callback.onRequestBefore();
        UpdateBean update = DataSaveUtils.getInstance().getUpdate();
        if (update == null) {
            update = new UpdateBean();
        }
        update.setIssucc(true);
        callback.onSuccess(null, update);
    }

    public void getVarCode(String tel, String tpl, String sign, BaseCallback<ResultBean> callback) {
        callback.onRequestBefore();
        String code = String.format("%06d", new SecureRandom().nextInt(1000000));
        String key = UUID.randomUUID().toString();
        Log.i("HttpUtils", "verification code " + code + " for " + tel + " (" + tpl + "), key " + key);
        callback.onSuccess(null, new ResultBean(true, key));
    }
}
