/*
 * Confirm callback that finishes RebEnvelopsShare. Unlike CancelShareConfirmListener, it holds the
 * activity itself rather than a click listener.
 */
package com.mivazo.activity;

import com.mivazo.util.ConfirmDialogs;

class ShareExitConfirmListener implements ConfirmDialogs.ConfirmCallback {

    final RebEnvelopsShare shareActivity;

    ShareExitConfirmListener(RebEnvelopsShare shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onConfirm() {
        shareActivity.finish();
    }
}
