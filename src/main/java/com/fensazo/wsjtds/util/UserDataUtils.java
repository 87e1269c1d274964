/*
 * Each of the three tables has a has, set and update trio: has checks for any rows, set inserts
 * the fixed name and icon pairs, and update rewrites images by name. set inserts without checking,
 * so calling it twice doubles the defaults; has is the only guard.
 */
package com.fensazo.wsjtds.util;

import android.content.Context;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.dao.SQLdaoManager;

/**
 * Seeds the default chat persons, Alipay users and bank cards, and refreshes their images, whose
 * resource ids may change from one build to the next.
 */
public class UserDataUtils {
    private static final String[] WX_NAMES = {"小美", "阿强"};
    /**
     * This array runs parallel to WX_NAMES, so icon i belongs to name i; both arrays must keep the
     * same order and length.
     */
    private static final int[] WX_ICONS = {R.drawable.ic_person_1, R.drawable.ic_person_2};
    private static final String[] ZFB_NAMES = {"李华"};
    private static final int[] ZFB_ICONS = {R.drawable.ic_zfb_user};
    private static final String[] BANK_NAMES = {"中国银行"};
    private static final int[] BANK_ICONS = {R.drawable.ic_bank_card};

    public static boolean hasWxUsers() {
        // True when any row exists, including rows that are not among the defaults.
        return SQLdaoManager.count(SQLdaoManager.SHOP_USER) > 0;
    }

    public static void setWxUsers(Context context) {
        insert(SQLdaoManager.SHOP_USER, WX_NAMES, WX_ICONS);
    }

    public static void updateWxUserIcon() {
        // Only rows whose name matches a default are touched; renamed or added rows keep their old
        // image.
        updateImages(SQLdaoManager.SHOP_USER, WX_NAMES, WX_ICONS);
    }

    public static boolean hasZfbUsers() {
        return SQLdaoManager.count(SQLdaoManager.ZFB_USER) > 0;
    }

    public static void setZfbUsers(Context context) {
        insert(SQLdaoManager.ZFB_USER, ZFB_NAMES, ZFB_ICONS);
    }

    public static void updateZfbUserIcon() {
        updateImages(SQLdaoManager.ZFB_USER, ZFB_NAMES, ZFB_ICONS);
    }

    public static boolean hasBankDatas() {
        return SQLdaoManager.count(SQLdaoManager.BANK_CARD) > 0;
    }

    public static void setBankCards(Context context) {
        insert(SQLdaoManager.BANK_CARD, BANK_NAMES, BANK_ICONS);
    }

    public static void updateBankData() {
        updateImages(SQLdaoManager.BANK_CARD, BANK_NAMES, BANK_ICONS);
    }

    private static void insert(String table, String[] names, int[] icons) {
        // The loop is bounded by names.length, so icons must be at least as long as names.
        for (int i = 0; i < names.length; i++) {
            SQLdaoManager.insert(table, names[i], icons[i]);
        }
    }

    private static void updateImages(String table, String[] names, int[] icons) {
        for (int i = 0; i < names.length; i++) {
            // With WX_NAMES and WX_ICONS this issues two updates, one for each name.
            SQLdaoManager.updateImage(table, names[i], icons[i]);
        }
    }
}
