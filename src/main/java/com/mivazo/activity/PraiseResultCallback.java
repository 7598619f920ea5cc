/*
 * Applies the result of a like or unlike request to the detail screen. It re-enables the thumb
 * button, flips the liked state held in commentCount and adjusts the visible like count.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.R;
import com.mivazo.bean.PraiseBean;
import com.mivazo.networks.request.PraiseRequest;
import com.mivazo.util.ToastUtils;

class PraiseResultCallback implements PraiseRequest.PraiseCallback {
   final  DynamicDetailsActivtiy activity;

    PraiseResultCallback(DynamicDetailsActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PraiseBean bean) {
        // Only retCode 0 updates the screen.
        if (bean.getRetCode() == 0) {
            activity.thumbButton.setClickable(true);
            // commentCount 0 is the unliked state: it becomes 1, the button gets the
            // dynamic_details_dz_no background and the count rises, for example from 12 to 13.
            // From 1 it goes back to 0 and the count drops by one.
            if (activity.commentCount == 0) {
                activity.commentCount = 1;
                activity.thumbButton.setBackgroundResource(R.drawable.dynamic_details_dz_no);
                // The count is parsed from the TextView text, so that text must hold a plain
                // integer or parseInt throws.
                int count = Integer.parseInt(activity.praiseCountView.getText().toString()) + 1;
                activity.praiseCountView.setText("" + count);
            } else {
                activity.commentCount = 0;
                activity.thumbButton.setBackgroundResource(R.drawable.dynamic_details_dz);
                int count = Integer.parseInt(activity.praiseCountView.getText().toString()) - 1;
                activity.praiseCountView.setText("" + count);
            }
        }
    }

    @Override
    public void onError(int failReason, String message) {
        // Re-enabled before branching so the user can tap again after any failure.
        activity.thumbButton.setClickable(true);

        if (failReason == 800) {
            if (activity.pendingThumb) {
                activity.pendingThumb = false;
                activity.login();
            } else {
                Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
                activity.startActivity(intent);
            }
        } else {
            ToastUtils.show(activity, message);
        }
    }
}
