/*
 * Validates the business cooperation form and submits it. The name, phone and description are each
 * trimmed and must not be empty, and the phone must also pass AppUtils.isMobileNumber. The first
 * check that fails shows its own toast and stops. The request is sent only when every check passes
 * and no submission is in flight.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.util.AppUtils;
import com.mivazo.util.ToastUtils;

class CooperationSubmitListener implements View.OnClickListener {
    final BusinessCooperationActivity activity;

    CooperationSubmitListener(BusinessCooperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.nameInput.getText().toString().trim().equals("")) {
            if (!activity.phoneInput.getText().toString().trim().equals("")) {
                // A number that fails the mobile check gets the same prompt as an empty phone
                // field.
                if (AppUtils.isMobileNumber(activity.phoneInput.getText().toString().trim())) {
                    if (!activity.contentInput.getText().toString().trim().equals("")) {
                        // isSubmitting is set before the request and cleared only by
                        // CooperationCallback.onError, so repeated taps send one request; after a
                        // success the screen finishes instead.
                        if (!activity.isSubmitting) {
                            activity.isSubmitting = true;
                            activity.cooperationRequest.submitCooperation(activity.nameInput.getText().toString().trim(),
                                    activity.phoneInput.getText().toString().trim(),
                                    activity.contentInput.getText().toString().trim());
                        }
                    } else {
                        ToastUtils.show(activity, "请填写资源描述");
                    }
                } else {
                    ToastUtils.show(activity, "请填写联系电话");
                }
            } else {
                ToastUtils.show(activity, "请填写联系电话");
            }
        } else {
            ToastUtils.show(activity, "请填写您的姓名");
        }
    }
}
