/*
 * Builds and shows a yes/no dialog that cannot be cancelled and asks whether to delete the post at
 * a fixed row of ActivityItemAdapter. The dialog is stored in the adapter's loadingDialog field,
 * so both button listeners can dismiss it; they get this object as their parent. The yes button
 * passes the row position on through ConfirmDeleteClickListener.
 */
package com.mivazo.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivazo.R;

class DeleteDialogClickListener implements View.OnClickListener {
    final ActivityItemAdapter owner;
    /**
     * The row index captured when this listener was created; ConfirmDeleteClickListener reads it
     * to pick the topic id.
     */
    final int position;

    DeleteDialogClickListener(ActivityItemAdapter activityItemAdapter, int i) {
        this.owner = activityItemAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Button dialog_btn_cancel;
        Button dialog_btn_enter;
        android.support.v7.app.AlertDialog.Builder view_dialog = new android.support.v7.app.AlertDialog.Builder(this.owner.context);
        // Reuses the dialog_check_password layout and overwrites its title, content and button
        // texts below.
        View dialogView = View.inflate(this.owner.context, R.layout.dialog_check_password, null);
        TextView dialog_content = (TextView) dialogView.findViewById(R.id.dialog_content);
        TextView dialog_titile = (TextView) dialogView.findViewById(R.id.dialog_titile);
        dialog_titile.setText("温馨提示");
        dialog_content.setText("您确定要删除此条动态吗？");
        dialog_btn_cancel = (Button) dialogView.findViewById(R.id.dialog_btn_cancel);
        Button bt_cancel = dialog_btn_cancel;
        dialog_btn_enter = (Button) dialogView.findViewById(R.id.dialog_btn_enter);
        Button bt_ok = dialog_btn_enter;
        bt_cancel.setText("否");
        bt_ok.setText("是");
        bt_ok.setOnClickListener(new ConfirmDeleteClickListener(this));
        bt_cancel.setOnClickListener(new CancelDialogClickListener(this));
        view_dialog.setView(dialogView);
        // Back presses and outside taps do not close the dialog, so only the two buttons can
        // dismiss it.
        view_dialog.setCancelable(false);
        this.owner.loadingDialog = view_dialog.create();
        this.owner.loadingDialog.show();
    }
}
