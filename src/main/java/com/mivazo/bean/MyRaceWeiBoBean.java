/*
 * Carries a single int error_code, defaulting to 0, with its getter and setter.
 */
package com.mivazo.bean;

public class MyRaceWeiBoBean {
    private int error_code;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }
}
