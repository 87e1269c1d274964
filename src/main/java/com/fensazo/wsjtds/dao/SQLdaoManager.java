/*
 * Static data access over one SQLite file: init creates the open helper, and every other method
 * opens the database lazily through it, so init must run first or helper is null. Three tables
 * share one schema: an auto id, a name text and an image integer. They are listed together in
 * TABLES so that creation and deleteAll always cover the same set.
 */
package com.fensazo.wsjtds.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fensazo.wsjtds.bean.ShopUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The local database: chat persons (shop users), Alipay users and bank cards, each a name and an image.
 */
public class SQLdaoManager {
    public static final String SHOP_USER = "shop_user";
    public static final String ZFB_USER = "zfb_user";
    public static final String BANK_CARD = "bank_card";
    /**
     * onCreate runs only when the database file does not yet exist, so a table added here appears
     * only on a fresh install.
     */
    private static final String[] TABLES = {SHOP_USER, ZFB_USER, BANK_CARD};
    private static SQLiteOpenHelper helper;

    public static void init(Context context) {
        // Version 1; nothing is opened until the first getReadableDatabase or getWritableDatabase
        // call.
        helper = new SQLiteOpenHelper(context, "wsjtds.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String table : TABLES) {
                    // This column order defines the cursor indexes 0, 1 and 2 that
                    // queryAllShopUser reads.
                    db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, image INTEGER)");
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static List<ShopUserBean> queryAllShopUser() {
        List<ShopUserBean> list = new ArrayList<>();
        // The query returns all columns in _id order, and try-with-resources closes the cursor
        // even if reading throws.
        try (Cursor cursor = helper.getReadableDatabase().query(SHOP_USER, null, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                // Index 0 is _id, 1 is name and 2 is image, following the CREATE TABLE order.
                list.add(new ShopUserBean(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
            }
        }
        return list;
    }

    public static long count(String table) {
        // Returns the row count of the given table, 0 when it is empty.
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), table);
    }

    public static void insert(String table, String name, int image) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("image", image);
        // Name is not unique, so inserting the same name twice yields two rows.
        helper.getWritableDatabase().insert(table, null, values);
    }

    public static void updateImage(String table, String name, int image) {
        ContentValues values = new ContentValues();
        values.put("image", image);
        // Matching is by name, so every row with that name gets the new image, and a name with no
        // row changes nothing.
        helper.getWritableDatabase().update(table, values, "name = ?", new String[]{name});
    }

    public static void deleteAll() {
        for (String table : TABLES) {
            // Rows are removed but the tables stay; with AUTOINCREMENT, new ids continue past the
            // old maximum instead of restarting at 1.
            helper.getWritableDatabase().delete(table, null, null);
        }
    }
}
