/*
 * Finishes a logout once the IM session has ended. It sends the stored token to the server logout
 * endpoint, wipes local preferences, clears the push alias and tags, opens CctvMainActivity and
 * closes HaveLoginActivity along with its dialog. onError and onProgress take no action, so none
 * of these steps run when the IM logout fails.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.mivazo.app.MyApplication;
import com.mivazo.bean.ExitUserBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.callbacks.ExitUserCallback;
import com.mivazo.util.PrefsHelper;
import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

class LogoutCallback implements EMCallBack {
    final LogoutClickListener clickListener;

    LogoutCallback(LogoutClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Runs once the IM logout succeeds. The token must be read into logoutParams before
     * PrefsHelper.resetPrefs runs. If the order were swapped, the server request would go out without
     * the stored token.
     */
    @Override
    public void onSuccess() {
        Log.i("IM", "退出登录成功");
        Map<String, String> logoutParams = new HashMap<String, String>();
        logoutParams.put("token", PrefsHelper.getString(MyApplication.appContext, "TOKEN"));
        // 退出登录
        ExitUserCallback logoutLoader = new ExitUserCallback(MyApplication.appContext);
        logoutLoader.get(ApiUrls.logoutUrl, ExitUserBean.class, logoutParams, MyApplication.appContext);
        PrefsHelper.resetPrefs(MyApplication.appContext);
        // An empty alias and an empty tag set replace the ones registered with the push service
        // for this device.
        JPushInterface.setAliasAndTags(MyApplication.appContext, "", new HashSet<String>(), null);
        Intent intent = new Intent();
        intent.setClass(clickListener.activity.getApplicationContext(), CctvMainActivity.class);
        clickListener.activity.startActivity(intent);
        // The dialog is dismissed before finish so it does not outlive the activity.
        clickListener.activity.dialog.dismiss();
        clickListener.activity.finish();
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int code, String message) {
    }
}
