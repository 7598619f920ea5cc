/*
 * Dismisses the order detail screen's shared alertDialog as a cancel action. That dialog must have
 * been created first.
 */
package com.mivazo.activity;

import android.view.View;

class DismissPayDialogClickListener implements View.OnClickListener {
    final AgentOrderDetActivity activity;
    DismissPayDialogClickListener(AgentOrderDetActivity act){activity=act;}

    @Override
    public void onClick(android.view.View v) {
        activity.alertDialog.dismiss();
    }
}
