// Stand-in for the vendor SDK (com.gtdev5.geetolsdk, not served by any registry): a region of the update.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Region {
    private String name;

    public String getName() {
        return name;
    }
}
