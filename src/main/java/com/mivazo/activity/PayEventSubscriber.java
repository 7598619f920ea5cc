/*
 * Reacts to payment events for PayOrderActivity by closing its loading dialog and, on a successful
 * payment, finishing the screen.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.bean.ConPayBean;
import com.mivazo.bean.PayBean;
import com.mivazo.event.BaseEventSubscriber;

/**
 * 绑定事件处理类
 *
 */
public class PayEventSubscriber extends BaseEventSubscriber {
    private final PayOrderActivity activity;

    /*package*/
    PayEventSubscriber(final PayOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * Any ConPayBean event closes the loading dialog, whatever it contains.
     */
    public void onEvent(ConPayBean event) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.cancel();
        }
    }

    public void onEvent(PayBean event) {
        // Only retCode 0 closes the dialog and finishes with result -1, which is RESULT_OK. Other
        // codes leave the dialog and the screen as they are.
        if (event.getRetCode() == 0) {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.cancel();
            }
            Intent intent = new Intent();
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
