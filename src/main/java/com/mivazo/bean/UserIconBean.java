/*
 * Holds a response with a result block, an int retCode and runTime kept as text; the result block
 * wraps a single string, original, reached through getResult().getOriginal(), which throws
 * NullPointerException when result was never set.
 */
package com.mivazo.bean;

public class UserIconBean {

    private ResultEntity result;
    private int retCode;
    private String runTime;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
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
        private String original;

        public void setOriginal(String original) {
            this.original = original;
        }

        public String getOriginal() {
            return original;
        }
    }
}
