/*
 * Routes ConfirmDialog button clicks by view id: btn_ok goes to onOkClicked and btn_cancel to
 * onCancelClicked. Clicks on any other view are ignored.
 */
package com.mivazo.ease.widget;

import android.view.View;

import com.mivazo.R;

class DialogClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    DialogClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_ok) {
            dialog.onOkClicked(view);
        } else if (view.getId() == R.id.btn_cancel) {
            dialog.onCancelClicked(view);
        }
    }
}
