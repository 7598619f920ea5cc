/*
 * Finishes AgentCustomerActivity when the close control is tapped; no list state is saved or
 * passed back.
 */
package com.mivazo.activity;

import android.view.View;

class AgentCustomerCloseClickListener implements View.OnClickListener {

    final AgentCustomerActivity activity;

    AgentCustomerCloseClickListener(AgentCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
