/*
 * Reloads OrderActivity's list when a LoginBean event arrives. It first clears the orders already
 * held, then asks orderRequest to refresh.
 */
package com.mivazo.activity;

import com.mivazo.bean.LoginBean;
import com.mivazo.event.BaseEventSubscriber;

public class LoginEventSubscriber extends BaseEventSubscriber {
    private final OrderActivity activity;

    /*package*/
    LoginEventSubscriber(final OrderActivity activity) {
        this.activity = activity;
    }

    public void onEvent(LoginBean event) {
        activity.orders.clear();
        activity.orderRequest.refresh();
    }
}
