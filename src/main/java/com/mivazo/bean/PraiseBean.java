/*
 * Holds a praise result: message, an int retCode and a runTime string around a ResultEntity with
 * one int praise. Both ints read 0 when never set, and every method only stores or returns one
 * field.
 */
package com.mivazo.bean;

public class PraiseBean {
    private String message;
    private ResultEntity result;
    private int retCode;
    private String runTime;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    public String getMessage() {
        return message;
    }

    public ResultEntity getResult() {
        return result;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRunTime() {
        return runTime;
    }

    public static class ResultEntity {
        private int praise;

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public int getPraise() {
            return praise;
        }
    }
}
