/*
 * When a MessageRecord event arrives, reloads the customer's contact list by csUserId, but only
 * after the first load has completed or failed.
 */
package com.mivazo.activity;

import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.message.MessageRecord;

public class AgentCustomerItemRefreshSubscriber extends BaseEventSubscriber {

    final AgentCustomerItmeActivity activity;

    AgentCustomerItemRefreshSubscriber(AgentCustomerItmeActivity activity) {
        this.activity = activity;
    }

    public void onEvent(MessageRecord event) {
        event.getSendUserId();
        if (!activity.firstResume) {
            activity.request.loadByCsUserId(activity.userId);
        }
    }
}
