/*
 * Result of the IM login started from LoginActivity. On success it loads groups and conversations,
 * closes the progress dialog and sends the user onward. On error 204 it requests the IM password,
 * which AuthPwdCallback saves before retrying. Other errors are toasted, and outlineImButton is
 * clicked while the client is still connected.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.util.Log;

import com.mivazo.app.MyApplication;
import com.mivazo.config2.ApiUrls;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

class LoginImLoginCallback implements EMCallBack {

	final LoginActivity loginActivity;
	
	LoginImLoginCallback(LoginActivity instance) {
		this.loginActivity = instance;
	}
	
	@Override
	public void onSuccess() {
		// 登陆成功逻辑
		// 更新组
		EMClient.getInstance().groupManager().loadAllGroups();
		EMClient.getInstance().chatManager().loadAllConversations();
		if (loginActivity.progressDialog != null)
			loginActivity.progressDialog.cancel();
		// The prompt needs both an empty stored MOBILE and loginInProgress. runOnUiThread builds
		// the dialog on the main thread whatever thread calls onSuccess.
		if (PrefsHelper.getString(MyApplication.appContext,
				"MOBILE").toString().equals("")
				&& loginActivity.loginInProgress) {
			loginActivity.runOnUiThread(new ShowProfilePromptRunnable(this));
		} else {
			// 当登录成功后自动回退到来源页面
			if (loginActivity.tabIndex == 5 || loginActivity.tabIndex == ApiUrls.requestCodeThirtyNine || loginActivity.tabIndex == ApiUrls.requestCodeThirtyOne) {
				Intent intent = new Intent(
						loginActivity.getApplicationContext(),
						CctvMainActivity.class);
				intent.putExtra("tab", loginActivity.tabIndex);
				loginActivity.startActivity(intent);
			} else if (loginActivity.tabIndex == 27) {
				if (PrefsHelper.getString(MyApplication.appContext,
						"MOBILE").toString().equals("")) {
					Intent intent = new Intent(
							loginActivity.getApplicationContext(),
							RegisterGuideActivity.class);
					intent.putExtra("scane", 2);
					intent.putExtra("activityid",
							loginActivity.activityId);
					loginActivity.startActivity(intent);
				} else {
					Intent intent = new Intent(
							loginActivity.getApplicationContext(),
							WelfareItemActivity.class);
					intent.putExtra("scane", 1);
					intent.putExtra("activityid",
							loginActivity.activityId);
					loginActivity.startActivity(intent);
				}
			} else {
				loginActivity.finish();
			}
		}
	}

	@Override
	public void onProgress(int progress, String status) {
		Log.i("gy", "pIM 登录。。。:" + progress);
	}

	@Override
	public void onError(final int code, final String message) {
		// A retry that fails with 204 again starts another registration request, so this loop
		// continues while the code repeats.
		if (code == 204) {
			RaceLoader raceLoader = new RaceLoader(
					loginActivity.getApplicationContext());
			raceLoader.setListener(new AuthPwdCallback(this));
			raceLoader.requestUrl(ApiUrls.easemobRegistUrl);
		} else {
			ToastUtils.show(
					loginActivity.getApplicationContext(),
					message);
			if (EMClient.getInstance().isConnected()) {
				loginActivity.outlineImButton.performClick();
			}
		}
	}
}
