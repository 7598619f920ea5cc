/*
 * Handles the refund tap from the order detail list. While complaint attempts remain, it opens the
 * complaint screen for this order; otherwise it shows an error dialog built from the refund
 * fields.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.adapters.OrderDetailAdapter;

class ComplainCallback implements OrderDetailAdapter.OnRefundClickListener {
    final AgentOrderDetActivity activity;
    ComplainCallback(AgentOrderDetActivity act){activity=act;}
    @Override
    public void onRefund() {
        // pendingCount is the plead type stored by OrderDetailCallback. Any nonzero value,
        // negatives included, opens the complaint screen.
        if (activity.pendingCount != 0) {//可申述次数不为0时才可以申述
            Intent intent = new Intent(activity.getApplicationContext(), ComplainActivity.class);
            intent.putExtra("", activity.orderId);
            intent.putExtra("", true);
            // Request code 2003 tags the result that the complaint screen returns to this
            // activity.
            activity.startActivityForResult(intent, 2003);
        } else {
            activity.showErrorDialog(activity.refundReason == 2 ? "" : "", activity.orderCode + "" + activity.orderTitle);
        }

    }
}
