/*
 * Holds an int retCode, a message and a result string behind plain getters and setters. The result
 * is kept as text, and retCode reads 0 until set.
 */
package com.mivazo.bean;

public class ReviewBean {
    private int retCode;
    private String message;
    private String result;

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
