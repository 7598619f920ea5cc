/*
 * Asks the user to confirm leaving the form; only a confirmed prompt reaches
 * AbandonConfirmCallback, which closes the activity.
 */
package com.mivazo.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.mivazo.util.ConfirmDialogs;

class AbandonClickListener implements OnClickListener {

    final OneiromancyActivity activity;

    AbandonClickListener(OneiromancyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog title is 温馨提示 and the question is 是否放弃操作 ("abandon the operation?").
        ConfirmDialogs.showConfirmDialog(activity, "温馨提示", "是否放弃操作",
                new AbandonConfirmCallback(this));
    }
}
