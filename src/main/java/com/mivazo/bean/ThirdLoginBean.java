/*
 * Holds a return code, a message, a HomeListBean.User as result and a token string; token is a
 * top-level field beside result, so it is read with getToken on this bean and not through the
 * result object.
 */
package com.mivazo.bean;

public class ThirdLoginBean {
    private int retCode;
    private String message;
    private HomeListBean.User result;
    private String token;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
