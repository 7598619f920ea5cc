/*
 * Event subscriber that closes the VIP screen when a PayBean event arrives with retCode 0. It
 * cancels the pay dialog first if one exists; other codes are ignored.
 */
package com.mivazo.activity;

import com.mivazo.bean.PayBean;
import com.mivazo.event.BaseEventSubscriber;

public class VipPaySuccessSubscriber extends BaseEventSubscriber {
    final BecomeVipActivity activity;

    VipPaySuccessSubscriber(BecomeVipActivity activity) {
        super();
        this.activity = activity;
    }

    public void onEvent(PayBean payBean) {
        if (payBean.getRetCode() == 0) {
            if (activity.payDialog != null) {
                activity.payDialog.cancel();
            }
            activity.finish();
        }
    }
}
