/*
 * Closes the order detail screen without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.mivazo.activity;

import android.view.View;

class FinishOrderClickListener implements View.OnClickListener {
    final AgentOrderDetActivity activity;
    FinishOrderClickListener(AgentOrderDetActivity act){activity=act;}
    @Override
    public void onClick(android.view.View v) {
        activity.finish();
    }
}
