/*
 * Handles the refund click raised by OrderDetailAdapter on the order-details screen. It reads only
 * state that the detail response left on the activity. It either launches ComplainActivity for the
 * current order or shows an error dialog built from the stored refund reason fields.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.adapters.OrderDetailAdapter;

class OrderDetComplainCallback implements OrderDetailAdapter.OnRefundClickListener {

    final MyOrderDetActivity orderDetActivity;

    OrderDetComplainCallback(MyOrderDetActivity activity) {
        this.orderDetActivity = activity;
    }

    @Override
    public void onRefund() {
        // A plea type is set: open the complaint screen; otherwise show the refund reason
        if (orderDetActivity.extraState != 0) {
            Intent intent = new Intent(orderDetActivity.getApplicationContext(), ComplainActivity.class);
            intent.putExtra("", orderDetActivity.orderId);
            intent.putExtra("", true);
            // Started for result, so the reply arrives in the activity's result handling under
            // request code 2003.
            orderDetActivity.startActivityForResult(intent, 2003);
        } else {
            String title;
            String content;
            // refundReply holds getRefundType from the detail response; type 2 picks one title and
            // content pair, and any other value picks the other pair.
            if (orderDetActivity.refundReply == 2) {
                title = "";
                content = "";
            } else {
                title = "";
                content = "";
            }
            // The body joins orderSpec (getRefundReason), the chosen content and orderPrice
            // (getRefundReasonDesc) in that order.
            orderDetActivity.showErrorDialog(title, orderDetActivity.orderSpec + content + orderDetActivity.orderPrice);
        }
    }
}
