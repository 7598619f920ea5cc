/*
 * On click, asks the activity to show its tip dialog. The click itself sends no request and
 * changes no list state.
 */
package com.mivazo.activity;

import android.view.View;

class MyOrderFinishReloadClickListener implements View.OnClickListener {
    final MyOrderFinishActivity activity;
    MyOrderFinishReloadClickListener(MyOrderFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showTipDialog();
    }
}
