/*
 * Handles the sign-up button of one role row. A user who is not logged in is sent to
 * LoginActivity. A logged-in user with an empty stored mobile and a USERFLAG other than "0" gets a
 * prompt to complete the profile, whose buttons are RegisterGuideCallback and CancelCallback.
 * Everyone else goes to MyRaceActivity with the role's details.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.LoginActivity;
import com.mivazo.activity.MyRaceActivity;
import com.mivazo.app.MyApplication;
import com.mivazo.util.AppUtils;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;

class SignUpClickListener implements View.OnClickListener {
    final ActorRoleAdapter adapter; final int position;
    SignUpClickListener(ActorRoleAdapter adapter, int position) {
        this.adapter = adapter; this.position = position;
    }
    @Override public void onClick(View v) {
        if (AppUtils.isLoggedIn(adapter.activity)) {
            String userMobile = PrefsHelper.getString(MyApplication.appContext, "MOBILE").toString();
            // USERFLAG defaults to "0" when absent, which lets users with no stored flag through
            // to MyRaceActivity even without a mobile number.
            String userFlag = PrefsHelper.getStringOrDefault(adapter.activity, "USERFLAG", "0");
            if (userMobile.equals("") && !userFlag.equals("0")) {
                ConfirmDialogs.showCancelableDialog(adapter.activity, "温馨提示", "系统检测到您还未完善资料，完善后享受影视街更多服务", "去完善", "取消",
                        new RegisterGuideCallback(SignUpClickListener.this),
                        new CancelCallback(SignUpClickListener.this));
            } else {
                // My Race Activity
                Intent intent = new Intent(adapter.activity, MyRaceActivity.class);
                // Renaming any extra key changes what MyRaceActivity receives under it; help
                // carries the play type and name carries the role type.
                intent.putExtra("playRoleId", adapter.items.get(position).getId());
                intent.putExtra("help", adapter.items.get(position).getPlayType());
                intent.putExtra("name", adapter.items.get(position).getRoleType());
                intent.putExtra("price", adapter.items.get(position).getPrice());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.activity.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(adapter.activity, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.activity.startActivity(intent);
        }
    }
}
