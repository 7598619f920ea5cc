/*
 * Holds retCode, message, token and result as public fields, with a getter and setter only for
 * message, so the other three are read and written directly.
 */
package com.mivazo.bean;

public class RegisterBean {
    public int retCode;
    public String message;
    public String token;
    public String result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
