/*
 * Read-only holder of one int, pid; with no setter, only reflection can fill it.
 */
package com.fensazo.wsjtds.zt.bean;

/**
 * The referral user info; pid is the inviting user, 0 when there is none.
 */
public class DrpUserGetinfo {
    private int pid;

    public int getPid() {
        return pid;
    }
}
