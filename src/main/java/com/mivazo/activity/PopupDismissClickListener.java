/*
 * Click listener that dismisses BankCardAddActivtiy's dialog; activity.dialog must already be set
 * when the click arrives.
 */
package com.mivazo.activity;

import android.view.View;

/**
 * 关闭弹窗
 */
class PopupDismissClickListener implements View.OnClickListener {

    final BankCardAddActivtiy activity;

    PopupDismissClickListener(BankCardAddActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
