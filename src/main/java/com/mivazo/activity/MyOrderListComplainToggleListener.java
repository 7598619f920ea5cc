/*
 * Toggles the order list between complaint mode (state 1) and normal mode (state 0) on each click.
 * The action button is shown and the top bar label is switched only in complaint mode.
 */
package com.mivazo.activity;

import android.view.View;

class MyOrderListComplainToggleListener implements View.OnClickListener {
    final MyOrderListActivity activity;

    MyOrderListComplainToggleListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.complaintState == 1) {
            activity.complaintState = 0;
            activity.actionButton.setVisibility(View.GONE);
            activity.topBar.settvAction("客服申诉");
        } else {
            activity.complaintState = 1;
            activity.actionButton.setVisibility(View.VISIBLE);
            activity.topBar.settvAction("取消申诉");
        }
        // Redraws the list so the rows can reflect the new complaint mode.
        activity.adapter.notifyDataSetChanged();
    }
}
