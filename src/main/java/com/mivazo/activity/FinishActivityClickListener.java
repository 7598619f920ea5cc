/*
 * Closes the customer item screen. No result is set, so the caller receives RESULT_CANCELED by
 * default.
 */
package com.mivazo.activity;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
    final AgentCustomerItmeActivity activity;
    FinishActivityClickListener(AgentCustomerItmeActivity act){activity=act;}
    @Override
    public void onClick(android.view.View v) {
        activity.finish();
    }
}
