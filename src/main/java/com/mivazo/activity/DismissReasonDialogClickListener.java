/*
 * Cancel action for the reason dialog. It dismisses the shared alertDialog field, whichever dialog
 * that field currently holds.
 */
package com.mivazo.activity;

import android.view.View;

class DismissReasonDialogClickListener implements View.OnClickListener {
    final AgentOrderDetActivity activity;
    DismissReasonDialogClickListener(AgentOrderDetActivity act){activity=act;}

    @Override
    public void onClick(android.view.View v) {
        activity.alertDialog.dismiss();
    }
}
