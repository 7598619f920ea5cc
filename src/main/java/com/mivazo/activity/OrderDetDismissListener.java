/*
 * Click handler that dismisses the activity's alertDialog, which must have been created before
 * this view is clickable.
 */
package com.mivazo.activity;

import android.view.View;

class OrderDetDismissListener implements View.OnClickListener {

    final MyOrderDetActivity orderDetActivity;

    OrderDetDismissListener(MyOrderDetActivity activity) {
        this.orderDetActivity = activity;
    }

    @Override
    public void onClick(View v) {
        orderDetActivity.alertDialog.dismiss();
    }
}
