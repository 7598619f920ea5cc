/*
 * Click handler that finishes the MyOrderDetActivity passed in, closing the order-details screen.
 */
package com.mivazo.activity;

import android.view.View;

class OrderDetCloseListener implements View.OnClickListener {

    final MyOrderDetActivity orderDetActivity;

    OrderDetCloseListener(MyOrderDetActivity activity) {
        this.orderDetActivity = activity;
    }

    @Override
    public void onClick(View v) {
        orderDetActivity.finish();
    }
}
