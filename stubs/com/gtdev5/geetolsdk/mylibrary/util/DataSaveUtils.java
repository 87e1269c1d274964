// Stand-in for the vendor SDK (com.gtdev5.geetolsdk, not served by any registry): keeps the update reply.
package com.gtdev5.geetolsdk.mylibrary.util;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.Region;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

import java.util.List;

public class DataSaveUtils {
    private static final DataSaveUtils INSTANCE = new DataSaveUtils();
    private final Gson gson = new Gson();

    public static DataSaveUtils getInstance() {
        return INSTANCE;
    }

    public void saveUpdate(UpdateBean update) {
        SpUtils.getInstance().putString("update", gson.toJson(update));
    }

    public UpdateBean getUpdate() {
        return gson.fromJson(SpUtils.getInstance().getString("update", null), UpdateBean.class);
    }

    public Vip getVip() {
        UpdateBean update = getUpdate();
        return update == null ? null : update.getVip();
    }

    public boolean isVip() {
        Vip vip = getVip();
        return vip != null && !vip.isIsout();
    }

    public List<Swt> getSwt() {
        UpdateBean update = getUpdate();
        return update == null ? null : update.getSwt();
    }

    public List<Region> getAllRegions() {
        UpdateBean update = getUpdate();
        return update == null ? null : update.getRegions();
    }

    public String getIp() {
        UpdateBean update = getUpdate();
        return update == null ? null : update.getIp();
    }
}
