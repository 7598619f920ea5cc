/*
 * Handles the verification-code request of RegisterGuideActivity. A RegisterBean with retCode 0
 * starts the countdown timer and disables the send button. Codes 1001 and 1002 show fixed
 * messages, and any other code shows the server message. Errors dismiss the progress dialog and
 * re-enable the send button.
 */
package com.mivazo.activity;

import com.mivazo.bean.RegisterBean;
import com.mivazo.listener.ResponseListener;
import com.mivazo.util.ToastUtils;

class RegisterGuideCodeCallback implements ResponseListener {

    final RegisterGuideActivity guideActivity;

    RegisterGuideCodeCallback(RegisterGuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public void onSuccess(Object o) {
        // The exact class comparison means a subclass of RegisterBean, or any other type, is
        // ignored with no toast.
        if (o.getClass() == RegisterBean.class) {
            RegisterBean data = (RegisterBean) o;
            // Only retCode 0 disables sending. On the other codes the button's clickable state is
            // left as it was.
            if (data.retCode == 0) {
                ToastUtils.show(guideActivity.getApplicationContext(), "获取验证码成功");
                guideActivity.timer.start();
                guideActivity.sendCodeButton.setClickable(false);
            } else if (data.retCode == 1001) {
                ToastUtils.show(guideActivity.getApplicationContext(), "验证码无效");
            } else if (data.retCode == 1002) {
                ToastUtils.show(guideActivity.getApplicationContext(), "用户已存在，不能重复注册");
            } else {
                ToastUtils.show(guideActivity.getApplicationContext(), data.message);
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (guideActivity.progressDialog != null) {
            guideActivity.progressDialog.dismiss();
        }
        // sendCodeButton is null-checked here, unlike in onSuccess, so an error arriving without
        // the button still reaches the toast.
        if (guideActivity.sendCodeButton != null && !guideActivity.sendCodeButton.isClickable()) {
            guideActivity.sendCodeButton.setClickable(true);
        }
        ToastUtils.show(guideActivity.getApplicationContext(), msg);
    }
}
