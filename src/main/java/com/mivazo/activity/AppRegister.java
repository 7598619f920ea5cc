/*
 * Broadcast receiver that, for any intent delivered to it, creates a WeChat API handle and
 * registers the app id with it.
 */
package com.mivazo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	
	/**
	 * 微信注册
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		IWXAPI wxapi =	WXAPIFactory.createWXAPI(context, null);
		wxapi.registerApp("YOUR_WECHAT_APP_ID");
	}
}
