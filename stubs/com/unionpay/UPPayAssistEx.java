// Stand-in for the UnionPay payment plugin. It plays an installed plugin that makes no payment:
// startPay hands the activity the result "cancel" under "pay_result" in onActivityResult (request
// code 10), unless a test sets another result ("success", "fail") with setPayResult.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;
    static final int REQUEST_CODE = 10;

    private static String payResult = "cancel";

    private UPPayAssistEx() {
    }

    public static void setPayResult(String result) {
        payResult = result;
    }

    public static int startPay(final Activity activity, String spId, String sysProvider, String orderInfo,
            String mode) {
        if (activity == null || orderInfo == null || orderInfo.length() == 0) {
            return PLUGIN_NOT_FOUND;
        }
        final Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onResult.setAccessible(true);
                    onResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return PLUGIN_VALID;
    }

    public static boolean installUPPayPlugin(Context context) {
        return true;
    }
}
