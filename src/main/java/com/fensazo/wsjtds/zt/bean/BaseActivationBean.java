/*
 * Read-only holder of the reply's code; with no setter, only reflection can fill it.
 */
package com.fensazo.wsjtds.zt.bean;

/**
 * The activation-code reply; code "0" means codes can be used.
 */
public class BaseActivationBean {
    private String code;

    public String getCode() {
        return code;
    }
}
