package com.mivazo.activity;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import com.mivazo.util.ToastUtils;

/**
 * Handles the IM login started by LoginClickListener. On success it loads groups and conversations
 * and closes HaveLoginActivity, and on failure it shows the returned message as a toast.
 */
class HaveLoginImLoginCallback implements EMCallBack {
    final LoginClickListener loginListener;

    HaveLoginImLoginCallback(LoginClickListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void onSuccess() {
        // Groups and conversations are loaded into the IM client before the screen closes.
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        // The activity finishes only when its dialog field is set; with a null dialog it stays
        // open after login.
        if (loginListener.activity.dialog != null) {
            loginListener.activity.dialog.dismiss();
            loginListener.activity.finish();
        }
    }

    @Override
    public void onProgress(int progress, String status) {
        Log.i("gy", "pIM 登录。。。:" + progress);
    }

    @Override
    public void onError(int code, String message) {
        ToastUtils.show(loginListener.activity.getApplicationContext(), message);
    }
}
