/*
 * Small helpers: one reads a manifest meta-data string, one tests for empty text, and one decides
 * from an IP location reply whether the update's region text covers the user's province or city.
 */
package com.fensazo.wsjtds.add.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.fensazo.wsjtds.base.Addresss;
import com.fensazo.wsjtds.easyphotos.utils.string.StringUtils;

public class CommonUtils {

    /**
     * The manifest meta-data value under key, or null.
     */
    public static String getChannelValue(Context context, String key) {
        // Any failure, such as a missing package entry or an absent meta-data bundle, yields null
        // instead of an exception.
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * True when the address's province or city is one of the update's regions.
     */
    public static boolean isShowWebPageByIpAddesss(Addresss addresss, String area, Context context) {
        // A missing reply, a missing result or empty region text all mean no match.
        if (addresss == null || addresss.getResult() == null || isEmpty(area)) {
            return false;
        }
        Addresss.Result result = addresss.getResult();
        // This is a substring test: with area "A,B" and province "B" the result is true, while an
        // empty province or city never matches.
        return StringUtils.containsString(area, result.getProvince())
                || StringUtils.containsString(area, result.getCity());
    }
}
