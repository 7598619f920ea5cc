/*
 * Cancel action of the delete dialog. It only closes the dialog, leaving the list and the selected
 * position untouched.
 */
package com.mivazo.activity;

import android.view.View;

class PrivateMessageDismissClickListener implements View.OnClickListener {

    final PrivateMessageActivity activity;

    PrivateMessageDismissClickListener(PrivateMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
