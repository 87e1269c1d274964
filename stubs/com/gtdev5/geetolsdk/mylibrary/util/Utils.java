// Stand-in for the vendor SDK (com.gtdev5.geetolsdk, not served by any registry): holds the app context and the login info.
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.text.TextUtils;

public class Utils {
    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    static Context getContext() {
        return context;
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    public static void setLoginInfo(String userId, String phone, String key) {
        SpUtils sp = SpUtils.getInstance();
        sp.putString("login_user_id", userId);
        sp.putString("login_phone", phone);
        sp.putString("login_key", key);
    }

    public static String getUserId() {
        return SpUtils.getInstance().getString("login_user_id");
    }
}
