// Stand-in for the vendor SDK (com.gtdev5.geetolsdk, not served by any registry): a plain reply.
package com.gtdev5.geetolsdk.mylibrary.beans;

public class ResultBean {
    private boolean issucc;
    private String msg;
    private String code;
    private String data;

    public ResultBean(boolean issucc, String code) {
        this.issucc = issucc;
        this.code = code;
    }

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
