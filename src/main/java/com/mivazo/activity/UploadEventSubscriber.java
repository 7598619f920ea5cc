/*
 * Reports the result of an upload on OtherHeadActivity.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.ResultEvent;
import com.mivazo.util.ToastUtils;

import java.io.File;

public class UploadEventSubscriber extends BaseEventSubscriber {
    private final OtherHeadActivity activity;

    /*package*/
    UploadEventSubscriber(final OtherHeadActivity activity) {
        this.activity = activity;
    }

    public void onEvent(ResultEvent event) {
        // Code 0 counts as success: a toast confirms it, iconView is hidden and the local file at
        // photoPath is deleted, with any deletion failure ignored. Other codes show the event's
        // message.
        if (event.code == 0) {
            ToastUtils.show(activity, "上传成功");
            activity.iconView.setVisibility(View.GONE);
            //删除
            try {
                new File(activity.photoPath).delete();
            } catch (Exception e) {
            }
        } else {
            ToastUtils.show(activity, event.message);
        }

    }
}
