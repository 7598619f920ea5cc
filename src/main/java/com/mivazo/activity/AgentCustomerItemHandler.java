/*
 * Main-thread handler for AgentCustomerItmeActivity: message 2 redraws the adapter, and any other
 * what value is ignored.
 */
package com.mivazo.activity;

import android.os.Handler;
import android.os.Message;

class AgentCustomerItemHandler extends Handler {

    final AgentCustomerItmeActivity activity;

    AgentCustomerItemHandler(AgentCustomerItmeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }
}
