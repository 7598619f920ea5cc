/*
 * Closes the order-finish screen on click by finishing the activity. No dialog is shown and no
 * result is set first.
 */
package com.mivazo.activity;

import android.view.View;

class MyOrderFinishCloseClickListener implements View.OnClickListener {
    final MyOrderFinishActivity activity;
    MyOrderFinishCloseClickListener(MyOrderFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
