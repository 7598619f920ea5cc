/*
 * Opens AgentOrderListActivity; the intent is built with the application context but started from
 * the activity itself, with no extras.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class AgentCustomerOrderClickListener implements View.OnClickListener {

    final AgentCustomerActivity activity;

    AgentCustomerOrderClickListener(AgentCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), AgentOrderListActivity.class);
        activity.startActivity(intent);
    }
}
