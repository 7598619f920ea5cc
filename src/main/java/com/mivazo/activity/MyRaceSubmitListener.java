/*
 * Validates a debounced submit click for the race entry and starts the image submission only when
 * every check passes.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.util.ClickDebounceListener;
import com.mivazo.util.ToastUtils;

class MyRaceSubmitListener implements ClickDebounceListener.ClickCallback {
    final MyRaceActivity activity;

    MyRaceSubmitListener(MyRaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccepted() {

        // Blocks the submission when pendingCount is not 1 and no race id is set.
        if (activity.pendingCount != 1 && activity.raceId == null) {
            ToastUtils.show(activity, "入驻成功方才能竞演");
        } else if (activity.introEdit.getText().toString().equals("") || activity.introEdit.getText().toString().trim().equals("")) {
            ToastUtils.show(activity, "请填写个人简介");
        } else {

            // 允许提交
            activity.submitAllowed = true;

            // The content and the submit flag are set before the login and image checks, so they
            // stay set even if the flow stops at either of them.
            activity.content = activity.introEdit.getText().toString();

            // 是否已登陆
            if (activity.token == null || activity.token.equals("") || activity.token.length() <= 3) {
                Intent jumpIntent = new Intent(activity, LoginActivity.class);
                activity.startActivity(jumpIntent);
            } else {

                // 至少上传一张图片
                if (activity.imagePaths.size() == 0) {
                    ToastUtils.show(activity, "请上传个人图片");
                } else {
                    // 执行提交流程
                    activity.submitImages(activity.imagePaths);
                }

            }

        }

    }
}
