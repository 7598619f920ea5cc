/*
 * Closes the activity's tip dialog when clicked, leaving the activity and its list untouched.
 */
package com.mivazo.activity;

import android.view.View;

class MyOrderFinishCancelClickListener implements View.OnClickListener {
    final MyOrderFinishActivity activity;
    MyOrderFinishCancelClickListener(MyOrderFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.tipDialog.dismiss();
    }
}
