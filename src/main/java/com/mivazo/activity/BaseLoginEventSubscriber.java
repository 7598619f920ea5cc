/*
 * Receives LoginBean events for a BaseActivity. retCode 0 calls onPrepare, retCode 800 calls
 * goToLogin, and any other code is ignored.
 */
package com.mivazo.activity;

import com.mivazo.bean.LoginBean;
import com.mivazo.event.BaseEventSubscriber;

public class BaseLoginEventSubscriber extends BaseEventSubscriber {

    final BaseActivity activity;

    BaseLoginEventSubscriber(BaseActivity activity) {
        this.activity = activity;
    }

    public void onEvent(LoginBean event) {
        if (event.retCode == 0) {
            activity.onPrepare();
        } else if (event.retCode == 800) {
            activity.goToLogin();
        }
    }
}
