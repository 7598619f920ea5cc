// Stand-in for the Alipay SDK. No payment is made: payV2 answers resultStatus 6001 (cancelled by
// the user) unless a test sets another status with setResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = resultStatus;
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", status);
        result.put("memo", "6001".equals(status) ? "\u7528\u6237\u4e2d\u9014\u53d6\u6d88" : "");
        result.put("result", "9000".equals(status) ? orderInfo : "");
        return result;
    }
}
