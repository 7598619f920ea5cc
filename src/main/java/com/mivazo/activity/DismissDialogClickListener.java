/*
 * Closes the customer item screen's dialog and does nothing else. The dialog must already exist
 * when this is clicked.
 */
package com.mivazo.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final AgentCustomerItmeActivity activity;
    DismissDialogClickListener(AgentCustomerItmeActivity act){activity=act;}
    @Override
    public void onClick(android.view.View v) {
        activity.dialog.dismiss();
    }
}
