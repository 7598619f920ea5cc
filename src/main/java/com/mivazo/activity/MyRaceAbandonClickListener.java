/*
 * On click, asks the user to confirm abandoning the operation; only the confirm callback, which
 * finishes the race activity, closes the screen.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.util.ConfirmDialogs;

class MyRaceAbandonClickListener implements View.OnClickListener {
    final MyRaceActivity activity;

    MyRaceAbandonClickListener(MyRaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialogs.showConfirmDialog(activity, "温馨提示", "是否放弃操作", new MyRaceAbandonConfirmListener(this));
    }
}
