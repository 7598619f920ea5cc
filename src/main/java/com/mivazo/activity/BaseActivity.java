/*
 * Base for the app's screens: it stores screen size and shared image-loading objects for
 * subclasses and, on destroy, swaps in an empty layout before the usual teardown. It also offers
 * login helpers, an unread-message counter over the chat client and a null-or-empty string check.
 * loginWithPassword registers a login event subscriber, then logs in with the stored mobile and
 * password.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.device.DeviceIdProvider;
import com.mivazo.networks.request.LoginLoader;
import com.mivazo.thirdlogin.ThirdLoginHelper;
import com.mivazo.event.EventBusHelper;
import com.mivazo.util.PrefsHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.UUID;

/**
 * BaseActivity
 * 
 *       各个界面的父类
 */
public class BaseActivity extends MintsBaseActivity {
	/** 屏幕的宽和高 */
	public int screenWidth;
	/**
	 * Pixel size of the default display, read once in onCreate and not updated later.
	 */
	public int screenHeight;

	public DisplayImageOptions imageLoaderConfig;
	public ImageLoader imageLoader;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DisplayMetrics dm = new DisplayMetrics();
		// 获取当前窗口
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 得到宽和高
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// image 初始化
		imageLoaderConfig = MyApplication.getDefaultOptions();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	protected void onDestroy() {
		// 主动收垃圾
		setContentView(R.layout.view_null);
		super.onDestroy();
		System.gc();
	}

	private void registerLoginEventSubscriber() {
		EventBusHelper.attachComponent(this, new BaseLoginEventSubscriber(this)).register();
	}

	public void onPrepare() {} // 可以覆盖

	public void goToLogin() {
		Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public void loginWithPassword() {
		// The subscriber is registered before login() so login events have a receiver.
		registerLoginEventSubscriber();
		UUID deviceId = new DeviceIdProvider(this).getDeviceUuid();
		ThirdLoginHelper loginHelper = new ThirdLoginHelper(this);
		loginHelper.init();
		LoginLoader request = new LoginLoader(this, loginHelper);
		request.setCallback(new LoginFailureCallback(this));
		// The stored MOBILE and PASSWORD are sent with the device UUID and a false flag.
		request.login(PrefsHelper.getString(getApplicationContext(), "MOBILE"),PrefsHelper.getString(getApplicationContext(), "PASSWORD"), deviceId.toString(), false);
	}

	/**
	 * Total unread count minus chat-room unread: e.g. 10 unread with 3 in chat rooms returns 7.
	 */
	public int getUnreadCount() {
		int unreadMsgCountTotal = 0;
		int chatroomUnreadMsgCount = 0;
		unreadMsgCountTotal = EMClient.getInstance().chatManager().getUnreadMsgsCount();
		// 聊天室的未读消息不计入
		for(EMConversation conversation:EMClient.getInstance().chatManager().getAllConversations().values()){
			if(conversation.getType() == EMConversation.EMConversationType.ChatRoom)
				chatroomUnreadMsgCount=chatroomUnreadMsgCount+conversation.getUnreadMsgCount();
		}
		return unreadMsgCountTotal-chatroomUnreadMsgCount;
	}

	public boolean isEmpty3(String str) {
		// True for null or "", but not for blank strings such as " ".
		return ((str == null) || (str.equals("")));
	}
}
