/*
 * Runs once per process start: initializes the helper library and creates the database helper that
 * every SQLdaoManager call needs.
 */
package com.fensazo.wsjtds;

import android.app.Application;

import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.fensazo.wsjtds.dao.SQLdaoManager;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        SQLdaoManager.init(this);
    }
}
