/*
 * Builds and shows a yes/no dialog asking whether to delete this post. It reuses the
 * dialog_check_password layout and replaces its title, text and button labels. The confirm button
 * hands off to ConfirmDeleteClickListener and the cancel button to CancelDialogClickListener, and
 * both reach the dialog through activity.dialog.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivazo.R;

class DeleteDialogClickListener implements View.OnClickListener {
   final  DynamicDetailsActivtiy activity;

    DeleteDialogClickListener(DynamicDetailsActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(activity);
        View view = View.inflate(activity, R.layout.dialog_check_password, null);
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_content);
        TextView title = (TextView) view.findViewById(R.id.dialog_titile);
        title.setText("温馨提示");
        tv_content.setText("您确定要删除此条动态吗？");

        Button cancel = (Button) view.findViewById(R.id.dialog_btn_cancel);
        Button submit = (Button) view.findViewById(R.id.dialog_btn_enter);
        cancel.setText("否");
        submit.setText("是");
        submit.setOnClickListener(new ConfirmDeleteClickListener(this));
        cancel.setOnClickListener(new CancelDialogClickListener(this));
        dialog.setView(view);
        // Not cancelable, so back or an outside tap cannot close it; only the two buttons can.
        dialog.setCancelable(false);
        // Stored on the activity before show so the button listeners can dismiss it later.
        activity.dialog = dialog.create();
        activity.dialog.show();
    }
}
