/*
 * Opens BlackListActivity for the customer shown on this screen, passing userId and the integer 1
 * under the key sacne, spelled exactly as the receiver must read it.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class AgentCustomerBlackListClickListener implements View.OnClickListener {

    final AgentCustomerItmeActivity activity;

    AgentCustomerBlackListClickListener(AgentCustomerItmeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent it = new Intent(activity.getApplicationContext(), BlackListActivity.class);
        it.putExtra("sacne", 1);
        it.putExtra("userId", activity.userId);
        activity.startActivity(it);
    }
}
