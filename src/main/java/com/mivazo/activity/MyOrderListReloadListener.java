/*
 * Click handler that asks the order list activity to show its delete dialog; any further action is
 * left to that dialog.
 */
package com.mivazo.activity;

import android.view.View;

class MyOrderListReloadListener implements View.OnClickListener {
    final MyOrderListActivity activity;

    MyOrderListReloadListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDeleteDialog();
    }
}
