/*
 * Handles taps on HotListAdapter's own-entry marker. With no listener set it does nothing.
 * Otherwise it calls the listener when AppUtils reports a login, and opens LoginActivity when it
 * does not.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.LoginActivity;
import com.mivazo.util.AppUtils;

class LoginRequiredClickListener implements View.OnClickListener {

    final HotListAdapter adapter;

    LoginRequiredClickListener(HotListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // 未登录时跳转登录页
            if (AppUtils.isLoggedIn(adapter.context)) {
                adapter.listener.onAuthorized();
            } else {
                Intent intent = new Intent(adapter.context, LoginActivity.class);
                // Starting an activity from a context that is not an Activity needs this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.context.startActivity(intent);
            }
        }
    }
}
