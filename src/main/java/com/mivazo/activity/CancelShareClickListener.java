/*
 * Asks the user to confirm before leaving the share screen. Only a confirmation, handled by
 * CancelShareConfirmListener, finishes the activity.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.util.ConfirmDialogs;

class CancelShareClickListener implements View.OnClickListener {

    final RebEnvelopsShare shareActivity;

    CancelShareClickListener(RebEnvelopsShare shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialogs.showConfirmDialog(shareActivity, "温馨提示",
                "您确定要取消?取消后可以在我发出的红包重新发哦~",
                new CancelShareConfirmListener(this));
    }
}
