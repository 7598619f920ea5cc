/*
 * Holds a return code, a message and a single HomeListBean.User result, the same shape as
 * LoginBean without a token and with a private return code.
 */
package com.mivazo.bean;

public class OtherHeadBean {
    private int retCode;
    private String message;
    /**
     * Null until setResult is called, so the user must be checked before use.
     */
    private HomeListBean.User result;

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

    public HomeListBean.User getResult() {
        return result;
    }

    public void setResult(HomeListBean.User result) {
        this.result = result;
    }
}
