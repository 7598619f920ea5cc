/*
 * Wraps a string-keyed map into two string fields, resultStatus and result, with accessors to read
 * or replace them.
 */
package com.mivazo.bean;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * A null map returns early, leaving both fields null; a map missing either key also yields
     * null for that field, since Map.get returns null for absent keys.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
