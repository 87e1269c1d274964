// Stand-in for the vendor SDK (com.gtdev5.geetolsdk, not served by any registry): the update reply.
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

public class UpdateBean {
    private boolean issucc;
    private Vip vip;
    private List<Swt> swt;
    private List<Region> regions;
    private String ip;
    private String region;
    private String share_url;
    private Config config;
    private Contract contract;

    public boolean getIssucc() {
        return issucc;
    }

    public void setIssucc(boolean issucc) {
        this.issucc = issucc;
    }

    public Vip getVip() {
        return vip;
    }

    public List<Swt> getSwt() {
        return swt;
    }

    public List<Region> getRegions() {
        return regions;
    }

    public String getIp() {
        return ip;
    }

    public String getRegion() {
        return region;
    }

    public String getShare_url() {
        return share_url;
    }

    public Config getConfig() {
        return config;
    }

    public Contract getContract() {
        return contract;
    }
}
