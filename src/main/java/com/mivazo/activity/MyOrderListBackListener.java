/*
 * Click handler that finishes the owning order list activity, closing the screen.
 */
package com.mivazo.activity;

import android.view.View;

class MyOrderListBackListener implements View.OnClickListener {
    final MyOrderListActivity activity;

    MyOrderListBackListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
