/*
 * On confirm, validates the album form; if it is valid, shows a spinner dialog and starts the
 * upload on a new thread.
 */
package com.mivazo.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.mivazo.util.ToastUtils;

class AddPicConfirmClickListener implements View.OnClickListener {

    final AddPicActivity activity;

    AddPicConfirmClickListener(AddPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.nameEdit.getText().toString().trim().equals("")) {
            ToastUtils.show(activity.getApplicationContext(), "相册名称不能为空");
        } else if (activity.selectedPaths.size() == 0 && activity.pageImages.size() == 0) {
            ToastUtils.show(activity.getApplicationContext(), "照片不能为空");
        } else {
            // The dialog is stored on the activity because AddPicResultSubscriber dismisses that
            // same field when the result arrives.
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            activity.progressDialog.setMessage("提交中,请耐心等候");
            activity.progressDialog.setCancelable(true);
            activity.progressDialog.show();
            new Thread(new AddPicUploadRunnable(this)).start();
        }
    }
}
