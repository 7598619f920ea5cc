/*
 * Event-bus subscriber for LoginActivity with three cases. A normal login result goes straight to
 * IM login. A third-party result first registers JPush and saves the login info. A TextHolder
 * closes the progress dialog and toasts its text.
 */
package com.mivazo.activity;

import cn.jpush.android.api.JPushInterface;

import com.mivazo.bean.LoginBean;
import com.mivazo.bean.ThirdLoginBean;
import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.TextHolder;
import com.mivazo.util.ToastUtils;

import java.util.HashSet;
import java.util.Set;

public class LoginResultEventSubscriber extends BaseEventSubscriber {

	final LoginActivity loginActivity;

	LoginResultEventSubscriber(LoginActivity instance) {
		loginActivity = instance;
	}

	public void onEvent(LoginBean loginBean) {
		loginActivity.imLoginButton.performClick();
	}

	public void onEvent(ThirdLoginBean loginBean) {
		// The token is the only tag, and the result's user id is the alias.
		Set<String> tags = new HashSet<String>();
		tags.add(loginBean.getToken());
		JPushInterface.setAliasAndTags(loginActivity.context,
				loginBean.getResult().getId(), tags, null);
		loginActivity.saveLoginInfo(loginBean);
		// Marks a third-party login, which lets LoginImLoginCallback show the profile prompt when no
		// MOBILE is stored.
		loginActivity.loginInProgress = true;
		loginActivity.imLoginButton.performClick();
	}

	public void onEvent(TextHolder textHolder) {
		if (loginActivity.progressDialog != null)
			loginActivity.progressDialog.cancel();
		ToastUtils.show(loginActivity, textHolder.text);
	}
}
