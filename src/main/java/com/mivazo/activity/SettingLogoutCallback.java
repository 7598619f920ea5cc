/*
 * Finishes logging out once the chat SDK's logout succeeds. It sends the server logout request
 * with the stored token and user id, then clears the preferences and the push alias and tags.
 * Finally it opens the main screen. Progress and error reports are ignored.
 */
package com.mivazo.activity;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.mivazo.app.MyApplication;
import com.mivazo.bean.ExitUserBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.util.PrefsHelper;
import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

class SettingLogoutCallback implements EMCallBack {
    final SettingActivity activity;

    SettingLogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Map<String, String> params = new HashMap<>();
        // The parameters are read before resetPrefs, because resetPrefs clears the stored token
        // and user id.
        params.put("token", PrefsHelper.getString(MyApplication.appContext, "TOKEN"));
        params.put("userId", PrefsHelper.getString(activity.getApplicationContext(), "USERID"));
        activity.exitRequest.get(ApiUrls.logoutUrl, ExitUserBean.class, params, MyApplication.appContext);
        PrefsHelper.resetPrefs(MyApplication.appContext);
        // An empty alias and an empty tag set clear this device's push alias and tags.
        JPushInterface.setAliasAndTags(MyApplication.appContext, "",
                new HashSet<String>(), null);

        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), CctvMainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onProgress(int i, String s) {

    }

    @Override
    public void onError(int i, String s) {
    }
}
