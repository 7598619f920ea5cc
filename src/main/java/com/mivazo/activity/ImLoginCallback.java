/*
 * Handles the result of the EMClient login started from RegisterActivity. On success it sets the
 * chat nickname from saved preferences, loads groups and conversations, and returns RESULT_OK to
 * the caller. On error it only shows the message and leaves the screen open.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

class ImLoginCallback implements EMCallBack {

    final RegisterActivity registerActivity;

    ImLoginCallback(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onSuccess() {
        // The nickname is read from the NICKNAME preference, not from the callback, so whatever
        // was saved there earlier becomes the chat nick.
        EMClient.getInstance().updateCurrentUserNick(
                PrefsHelper.getString(registerActivity.getApplicationContext(), "NICKNAME"));

        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        Intent intent = new Intent();
        registerActivity.setResult(Activity.RESULT_OK, intent);
        // The register screen closes only after the local groups and conversations have been
        // loaded.
        registerActivity.finish();
    }

    @Override
    public void onProgress(int i, String s) {
        Log.i("gy", "pIM 登录。。。:" + i);
    }

    @Override
    public void onError(int i, String s) {
        ToastUtils.show(registerActivity.getApplicationContext(), s);
    }
}
