/*
 * Handles the upload ResultEvent. It hides the progress spinner. On code 0 it shows a toast chosen
 * by editMode, returns RESULT_OK with type 2 and closes the screen; any other code shows the
 * event's message and keeps the screen open.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;

import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.ResultEvent;
import com.mivazo.util.ToastUtils;

public class AddPicResultSubscriber extends BaseEventSubscriber {

    final AddPicActivity activity;

    AddPicResultSubscriber(AddPicActivity activity) {
        this.activity = activity;
    }

    public void onEvent(ResultEvent event) {
        // Dismissed first on every result, so a failed upload still leaves the form usable.
        activity.progressDialog.dismiss();
        if (event.code == 0) {
            if (activity.editMode) {
                ToastUtils.show(activity.getApplicationContext(), "上传成功！");
            } else {
                ToastUtils.show(activity.getApplicationContext(), "创建成功，每个相册可以上传9张美照哦~");
            }
            Intent data = new Intent();
            data.putExtra("type", 2);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            ToastUtils.show(activity.getApplicationContext(), event.message);
        }
    }
}
