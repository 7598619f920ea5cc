/*
 * Receives LoginBean events for a BaseShareActivity. retCode 0 calls onShareCompleted, retCode 800
 * calls goToLogin, and any other code is ignored.
 */
package com.mivazo.activity;

import com.mivazo.bean.LoginBean;
import com.mivazo.event.BaseEventSubscriber;

public class ShareLoginEventSubscriber extends BaseEventSubscriber {

    final BaseShareActivity activity;

    ShareLoginEventSubscriber(BaseShareActivity activity) {
        this.activity = activity;
    }

    public void onEvent(LoginBean event) {
        if (event.retCode == 0) {
            activity.onShareCompleted();
        } else if (event.retCode == 800) {
            activity.goToLogin();
        }
    }
}
