/*
 * Dismisses the order list activity's dialog on click, leaving the list and the activity otherwise
 * unchanged.
 */
package com.mivazo.activity;

import android.view.View;

class MyOrderListCancelClickListener implements View.OnClickListener {
    final MyOrderListActivity activity;
    MyOrderListCancelClickListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.dialog.dismiss();
    }
}
