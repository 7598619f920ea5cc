/*
 * Leaves the red packet screen when the back view is clicked, by finishing the activity.
 */
package com.mivazo.activity;

import android.view.View;

//退出界面
class SendRebBackClickListener implements View.OnClickListener {
    SendRebBackClickListener(SendRebActivity activity){
        this.activity = activity;
    }
    final SendRebActivity activity;
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
