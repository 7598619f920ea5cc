/*
 * Click handler that dismisses the order-details screen's shared alertDialog; that dialog must
 * already exist when the view is tapped.
 */
package com.mivazo.activity;

import android.view.View;

class OrderDetDialogCloseListener implements View.OnClickListener {

    final MyOrderDetActivity orderDetActivity;

    OrderDetDialogCloseListener(MyOrderDetActivity activity) {
        this.orderDetActivity = activity;
    }

    @Override
    public void onClick(View v) {
        orderDetActivity.alertDialog.dismiss();
    }
}
