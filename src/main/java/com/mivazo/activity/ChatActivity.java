/*
 * Opens a chat in an EaseChatFragment. When the stored "cstag" is "1", it only shows a notice
 * dialog and adds no fragment. Otherwise it logs in to EMClient with the stored USERID and
 * easemobPwd when not logged in or not connected. It logs out and in again when the current chat
 * user differs from USERID, then adds the fragment with the intent extras as arguments. The static
 * instance points to this activity until onDestroy clears it.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.chat.SessionManager;
import com.mivazo.ease.utils.EaseCurrentUserCache;
import com.mivazo.ease.widget.EaseBaseActivity;
import com.mivazo.ease.widget.EaseChatFragment;
import com.mivazo.util.PrefsHelper;
import com.hyphenate.chat.EMClient;

public class ChatActivity extends EaseBaseActivity {
	public static ChatActivity instance;
	private EaseChatFragment chatFragment;
	private String chatUserId;
	AlertDialog alertDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_activity);

		if (PrefsHelper.getStringOrDefault(getApplicationContext(), "cstag", "0").equals("1")) {
			// 委托客服
			showNoticeDialog("您的账号已委托客服代聊，无法自行发起聊天，如需聊天，请联系您的代理客服");
		} else {
			if (!EMClient.getInstance().isLoggedInBefore() || !EMClient.getInstance().isConnected()) {
				// 登陆环信前，先设置用户信息
				EaseCurrentUserCache.getInstance().setNickname(PrefsHelper.getString(getApplicationContext(), "NICKNAME"));
				EaseCurrentUserCache.getInstance().setAvatarUrl(PrefsHelper.getString(getApplicationContext(), "HEADICON"));
				SessionManager.getInstance().setCurrentUserName(PrefsHelper.getString(getApplicationContext(),"USERID"));
				EMClient.getInstance().login(PrefsHelper.getString(getApplicationContext(),"USERID"), PrefsHelper.getString(getApplicationContext(),"easemobPwd"), new ChatLoginCallback(this));

			}
			
			// Runs after the login branch above; a mismatch logs out through SessionManager and
			// logs in again with the same stored credentials and profile data.
			if (!EMClient.getInstance().getCurrentUser().equals(PrefsHelper.getString(getApplicationContext(), "USERID"))) {
				// 当前环信用户与本地用户不一致时重新登录
				SessionManager.getInstance().logout(true, null);
				EaseCurrentUserCache.getInstance().setNickname(PrefsHelper.getString(getApplicationContext(), "NICKNAME"));
				EaseCurrentUserCache.getInstance().setAvatarUrl(PrefsHelper.getString(getApplicationContext(), "HEADICON"));
				SessionManager.getInstance().setCurrentUserName(PrefsHelper.getString(getApplicationContext(),"USERID"));
				EMClient.getInstance().login(PrefsHelper.getString(getApplicationContext(),"USERID"), PrefsHelper.getString(getApplicationContext(),"easemobPwd"), new ChatLoginCallback(this));
			}
			

			instance = this;
			// get user id
			chatUserId = getIntent().getExtras().getString("userId");
			
			chatFragment = new EaseChatFragment();
			//pass parameters to chat fragment
			chatFragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	/**
	 * Single-button notice; the button listener and the dismiss listener both receive this
	 * activity.
	 */
	private void showNoticeDialog(String txt) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View dialogView = View.inflate(this, R.layout.alerdialog_single_button, null);
		// 初始化控件
		((TextView) dialogView.findViewById(R.id.dialog_content)).setText(txt);

		dialogView.findViewById(R.id.dialog_btn_enter).setOnClickListener(
				new ChatCloseClickListener(this));

		builder.setView(dialogView);
		builder.setCancelable(true);
		alertDialog = builder.create();
		alertDialog.setOnDismissListener(new ChatDismissListener(this));
		alertDialog.show();
	}

	/**
	 * A new intent for the same userId keeps this instance. Any other user, or a null chatUserId
	 * after the notice-dialog path, finishes this activity and starts the intent anew.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		// 同一聊天对象时沿用当前页面，否则重新打开
		String userId=intent.getStringExtra("userId");
		if(chatUserId != null && chatUserId.equals(userId))
			super.onNewIntent(intent);
		else{
			finish();
			startActivity(intent);
		}
		
	}

	@Override
	public void onBackPressed() {
		chatFragment.onBackPressed();
	}

	public String getChatUserId(){
		return chatUserId;
	}
}
