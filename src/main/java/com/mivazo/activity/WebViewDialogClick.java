package com.mivazo.activity;

import android.content.DialogInterface;

/**
 * Dialog callback. Dismisses the dialog and returns the user to the caller page
 * in case of successful payment.
 */
class WebViewDialogClick implements DialogInterface.OnClickListener {
    final WebViewActivity activity;

    WebViewDialogClick(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Any button dismisses the dialog; the page finishes only when paySuccess is set.
        if (activity.paySuccess) {
            activity.finish();
        }
    }
}
