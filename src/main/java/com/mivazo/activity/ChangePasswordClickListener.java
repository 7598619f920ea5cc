/*
 * Opens ChangePasswordActivity from AccountSecurityActivity only when the stored USERFLAG
 * preference is "0". Any other value shows a toast saying third-party logins cannot change the
 * password.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

class ChangePasswordClickListener implements View.OnClickListener {
    private final AccountSecurityActivity activity;

    /*package*/
    ChangePasswordClickListener(final AccountSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // A missing USERFLAG defaults to "0", so an account with no stored flag is treated as a
        // password account.
        final String userFlag = PrefsHelper.getStringOrDefault(activity.getApplicationContext(), "USERFLAG", "0").toString();
        if (userFlag.equals("0")) {
            Intent intent = new Intent(activity, ChangePasswordActivity.class);
            activity.startActivity(intent);
        } else {
            ToastUtils.show(activity.getApplicationContext(), "第三方登录暂无修改密码");
        }

    }
}
