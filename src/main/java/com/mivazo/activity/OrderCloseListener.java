/*
 * Click handler that finishes the MyOrderActivity passed in, so tapping the bound view closes that
 * screen.
 */
package com.mivazo.activity;

import android.view.View;

class OrderCloseListener implements View.OnClickListener {

    final MyOrderActivity orderActivity;

    OrderCloseListener(MyOrderActivity activity) {
        this.orderActivity = activity;
    }

    @Override
    public void onClick(View v) {
        orderActivity.finish();
    }
}
