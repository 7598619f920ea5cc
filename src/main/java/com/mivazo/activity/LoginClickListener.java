/*
 * Starts the IM login from HaveLoginActivity with the user id and IM password stored in
 * preferences, after copying the stored nickname, avatar URL and user id into the current-user
 * caches.
 */
package com.mivazo.activity;

import android.content.Context;
import android.view.View;

import com.mivazo.ease.utils.EaseCurrentUserCache;
import com.mivazo.chat.SessionManager;
import com.mivazo.util.PrefsHelper;
import com.hyphenate.chat.EMClient;

class LoginClickListener implements View.OnClickListener {
    final HaveLoginActivity activity;

    LoginClickListener(HaveLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Nick, avatar and user name are cached before the IM login starts, so they are already set
     * when HaveLoginImLoginCallback runs.
     */
    @Override
    public void onClick(View v) {
        // 缓存昵称和头像
        EaseCurrentUserCache.getInstance().setNickname(PrefsHelper.getString(activity.getApplicationContext(), "NICKNAME"));
        EaseCurrentUserCache.getInstance().setAvatarUrl(PrefsHelper.getString(activity.getApplicationContext(), "HEADICON"));
        // The session's current user name is the stored USERID, the same value used as the IM
        // login name below.
        SessionManager.getInstance().setCurrentUserName(PrefsHelper.getString(activity.getApplicationContext(), "USERID"));
        // 登陆即时通信
        final Context context = activity.getApplicationContext();
        // The result is reported to HaveLoginImLoginCallback, which closes the activity on
        // success, so this click returns before login completes.
        EMClient.getInstance().login(PrefsHelper.getString(context, "USERID"), PrefsHelper.getString(context, "easemobPwd"), new HaveLoginImLoginCallback(this));
    }
}
