/*
 * Generic reply wrapper: issucc reports success and data holds the typed payload, such as
 * DrpUserGetinfo.
 */
package com.fensazo.wsjtds.bean;

/**
 * A server reply that carries data.
 */
public class BaseActivationDataBean<T> {
    private boolean issucc;
    private T data;

    public boolean isIssucc() {
        return issucc;
    }

    public T getData() {
        return data;
    }
}
