/*
 * Cancel action for the refund dialog. It dismisses whichever dialog the shared alertDialog field
 * currently references.
 */
package com.mivazo.activity;

import android.view.View;

class DismissRefundDialogClickListener implements View.OnClickListener {
    final AgentOrderDetActivity activity;
    DismissRefundDialogClickListener(AgentOrderDetActivity act){activity=act;}

    @Override
    public void onClick(android.view.View v) {
        activity.alertDialog.dismiss();
    }
}
