/*
 * Global settings and cached server objects; none of the static fields are final, so any code can
 * replace them.
 */
package com.fensazo.wsjtds.constant;

import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

public class Constants {
    /**
     * Address of the app's own server (HttpsUtils, HttpHelper); a setting, pointed at this machine.
     */
    public static String SERVER_URL = "http://localhost:8080/";
    public static Vip vip;
    public static UpdateBean updateBean;
}
