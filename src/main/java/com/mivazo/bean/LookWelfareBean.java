/*
 * Carries only a return code and a message, with an empty nested info type.
 */
package com.mivazo.bean;

public class LookWelfareBean {
    private int retCode;
    private String message;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Declares no fields or methods, so an instance carries no data of its own.
     */
    public static class LookWelfareInfo {
    }
}
