/*
 * Handles the result of a publish or edit submission. It dismisses the progress dialog that
 * SubmitClickListener shows, then either reports success and closes the form on code 0 or shows
 * the result's message for any other code.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.ResultEvent;
import com.mivazo.util.ToastUtils;

public class PublishResultSubscriber extends BaseEventSubscriber {

    final OneiromancyActivity activity;

    PublishResultSubscriber(OneiromancyActivity activity) {
        this.activity = activity;
    }

    public void onEvent(ResultEvent result) {
        activity.dialogHelper.dismiss();
        if (result.code == 0) {
            if (activity.isModify) {
                ToastUtils.show(activity, "提交成功");
            } else {
                ToastUtils.show(activity, "发布海选成功，请耐心等待系统审核！");
                // Only a new post opened with source 1 goes to AuditionActivity.
                // FLAG_ACTIVITY_CLEAR_TOP returns to an existing instance and clears the
                // activities above it rather than stacking a new one.
                if (activity.source == 1) {
                    Intent intent = new Intent(
                            activity.getApplicationContext(),
                            AuditionActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
            }
            activity.finish();
        } else {
            // On failure the form stays open with its input, so the user can resubmit.
            ToastUtils.show(activity, result.message);
        }
    }

}
