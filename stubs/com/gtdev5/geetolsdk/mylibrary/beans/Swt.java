// Stand-in for the vendor SDK (com.gtdev5.geetolsdk, not served by any registry): a function switch.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Swt {
    private String code;
    private int val1;

    public String getCode() {
        return code;
    }

    public int getVal1() {
        return val1;
    }
}
