// Stand-in for the vendor SDK (com.gtdev5.geetolsdk, not served by any registry): the app's config.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Config {
    private String wxid;

    public String getWxid() {
        return wxid;
    }
}
