/*
 * Looks up a named switch in the saved update's switch list.
 */
package com.fensazo.wsjtds.util;

import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

import java.util.List;

public class SwitchUtils {

    /**
     * Whether the switch is on (val1 == 1); def when the update has no such switch.
     */
    public static boolean isOpenSwitch(String code, boolean def) {
        List<Swt> swts = DataSaveUtils.getInstance().getSwt();
        // A null list gives def.
        if (swts != null) {
            for (Swt swt : swts) {
                // The first entry with a matching code decides the result, so a val1 of 2 counts
                // as off rather than falling back to def.
                if (code.equals(swt.getCode())) {
                    return swt.getVal1() == 1;
                }
            }
        }
        return def;
    }
}
