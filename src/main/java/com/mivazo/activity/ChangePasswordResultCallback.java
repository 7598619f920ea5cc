package com.mivazo.activity;

import android.content.Intent;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.PasswordChangeLoader;
import com.mivazo.util.ToastUtils;

class ChangePasswordResultCallback implements PasswordChangeLoader.PasswordChangeCallback {
    final ChangePasswordActivity activity;

    ChangePasswordResultCallback(ChangePasswordActivity changePasswordActivity) {
        activity = changePasswordActivity;
    }

    @Override
    public void onPageLoaded(MyRaceBean bean, boolean isRefresh) {
        // Only retCode 0 reaches here; other codes and network errors reach onError. On success
        // the user is sent to LoginActivity with tab 5.
        if (bean.getRetCode() == 0) {
            ToastUtils.show(activity.getApplicationContext(), "修改成功");
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("tab", 5);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onError(int errorCode, String reason) {
        ToastUtils.show(activity.getApplicationContext(), reason);
    }
}
