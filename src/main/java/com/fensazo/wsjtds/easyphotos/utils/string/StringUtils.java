/*
 * Null-tolerant substring test used for region matching.
 */
package com.fensazo.wsjtds.easyphotos.utils.string;

import android.text.TextUtils;

public class StringUtils {

    /**
     * Whether text contains part; false when either is empty.
     */
    public static boolean containsString(String text, String part) {
        // Text "ab" with part "b" gives true, and a null part gives false.
        return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(part) && text.contains(part);
    }
}
