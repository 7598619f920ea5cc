/*
 * When a MessageRecord event arrives, refreshes the agent's customer list through userListRequest,
 * unless the activity's loaded flag is set.
 */
package com.mivazo.activity;

import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.message.MessageRecord;

public class AgentCustomerRefreshSubscriber extends BaseEventSubscriber {

    final AgentCustomerActivity activity;

    AgentCustomerRefreshSubscriber(AgentCustomerActivity activity) {
        this.activity = activity;
    }

    public void onEvent(MessageRecord event) {
        event.getSendUserId();
        if (!activity.loaded) {
            activity.userListRequest.refresh();
        }
    }
}
