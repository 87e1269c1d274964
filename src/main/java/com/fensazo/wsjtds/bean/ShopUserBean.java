/*
 * Immutable row of the shop_user table, built by SQLdaoManager from cursor columns 0 to 2.
 */
package com.fensazo.wsjtds.bean;

/**
 * A chat person: its row id, name and image resource.
 */
public class ShopUserBean {
    private final int _id;
    private final String name;
    /**
     * This is a drawable resource id, not image data; UserDataUtils rewrites it when ids change.
     */
    private final int image;

    public ShopUserBean(int _id, String name, int image) {
        this._id = _id;
        this.name = name;
        this.image = image;
    }

    public int get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
