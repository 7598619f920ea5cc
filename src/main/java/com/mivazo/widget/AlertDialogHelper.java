/*
 * Shows one reusable dialog built from the sou_alert_dialog layout: the first show call creates it
 * and sets its window to 320 by 320 pixels after showing it, later calls only show the same dialog
 * again, and dismiss hides it if it exists.
 */
package com.mivazo.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivazo.R;

public class AlertDialogHelper {

    private Dialog dialog;

    private Dialog pendingDialog;

    private TextView messageText;

    public void show(Activity activity, boolean cancelable) {
        if (dialog == null) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
            View view = View.inflate(activity, R.layout.sou_alert_dialog, null);
            builder.setView(view);
            builder.setCancelable(cancelable);
            dialog = builder.create();
            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = 320;
            params.height = 320;
            dialog.getWindow().setAttributes(params);
        } else {
            // Because the existing dialog is reused, the cancelable flag of later calls is not
            // applied.
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
