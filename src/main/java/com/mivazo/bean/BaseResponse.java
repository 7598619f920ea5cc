/*
 * Plain holder for an integer return code and a processing timestamp kept as text, set and read
 * through its paired accessors.
 */
package com.mivazo.bean;

/**
 * 基础类
 */
public class BaseResponse {
    private int retCode;   /* 返回码  */
    private String runTime;/* 处理时间戳 */

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRunTime() {
        return runTime;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }
}
