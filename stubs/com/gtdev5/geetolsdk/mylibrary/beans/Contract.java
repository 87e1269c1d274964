// Stand-in for the vendor SDK (com.gtdev5.geetolsdk, not served by any registry): the support contact.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Contract {
    private String num;

    public String getNum() {
        return num;
    }
}
