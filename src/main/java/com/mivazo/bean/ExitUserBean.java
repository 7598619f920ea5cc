/*
 * Holds a single int status code, which reads 0 until set.
 */
package com.mivazo.bean;

public class ExitUserBean {
    private int retCode;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
}
