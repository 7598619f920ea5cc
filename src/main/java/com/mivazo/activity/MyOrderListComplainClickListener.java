/*
 * Opens ComplainDelActivity for the order at complaintIndex. It passes the order number, id, list
 * status and a complaint flag, and expects a result under request code 1000.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class MyOrderListComplainClickListener implements View.OnClickListener {
    final MyOrderListActivity activity;
    MyOrderListComplainClickListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every guard must hold or the click does nothing: complaintState must be 1, the list must
        // be non-empty, and complaintIndex must not be -1 and must be below orders.size().
        if (this.activity.complaintState == 1 && this.activity.orders.size() != 0 && this.activity.complaintIndex != -1 && this.activity.complaintIndex < this.activity.orders.size()) {
            Intent intent = new Intent(this.activity.getApplicationContext(), ComplainDelActivity.class);
            intent.putExtra("orderNo", this.activity.orders.get(this.activity.complaintIndex).getOrderNo());
            intent.putExtra("orderId", this.activity.orders.get(this.activity.complaintIndex).getId());
            // A current user matching the order's conUser gets personType "1". Any other user gets
            // "2".
            if (com.mivazo.util.PrefsHelper.getString(this.activity.getApplicationContext(), "USERID").equals(this.activity.orders.get(this.activity.complaintIndex).getConUser().getUserId())) {
                intent.putExtra("personType", "1");
            } else {
                intent.putExtra("personType", "2");
            }
            intent.putExtra("type", this.activity.status);
            intent.putExtra("isComplain", true);
            this.activity.startActivityForResult(intent, 1000);
        }
    }
}
