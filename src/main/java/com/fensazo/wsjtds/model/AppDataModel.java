/*
 * Process-wide singleton that keeps the last saved update in memory only, so it is gone when the
 * process ends.
 */
package com.fensazo.wsjtds.model;

import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;

public class AppDataModel {
    private static final AppDataModel INSTANCE = new AppDataModel();
    private UpdateBean update;

    public static AppDataModel getInstance() {
        return INSTANCE;
    }

    public void saveUpdate(UpdateBean update) {
        this.update = update;
    }
}
