/*
 * Cancels a pending delete: closes any swiped-open rows in the order adapter and dismisses the
 * delete dialog without sending a request.
 */
package com.mivazo.activity;

import android.view.View;

class MyOrderFinishDismissClickListener implements View.OnClickListener {
    final MyOrderFinishActivity activity;
    MyOrderFinishDismissClickListener(MyOrderFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.orderAdapter.closeAllItems();
        this.activity.deleteDialog.dismiss();
    }
}
