/*
 * Turns a loaded user record into a chat screen launch. The result string is parsed as a user, and
 * the chat intent targets that user's customer-service id with userType 1 when cstag is 1, or the
 * user's own id otherwise. Errors become a toast.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

/**
 * Holds the web client rather than an activity and starts the chat through that client's activity.
 */
class ChatUserCallback implements RaceLoader.RaceListener{final CooperationWebViewClient client;ChatUserCallback(CooperationWebViewClient webViewClient){this.client=webViewClient;}@Override
	public void onRaceLoaded(MyRaceBean mMyRaceBean) {HomeListBean.User author= JSON.parseObject(mMyRaceBean.getResult(), HomeListBean.User.class);Intent intent = new Intent(client.activity.getApplicationContext(), ChatActivity.class);if (author.getCstag() == 1) {intent.putExtra("userId", author.getCsUserId());intent.putExtra("userType", 1);intent.putExtra("userTypeId", author.getUserId());} else {intent.putExtra("userId",author.getUserId());}intent.putExtra("userNick", author.getNickName());intent.putExtra("userAvatar", author.getHeadIcon());intent.putExtra("chatType", 1);client.activity.startActivity(intent);}@Override
	public void onError(int error_code, String error_msg) {ToastUtils.show(client.activity.getApplicationContext(), error_msg);}}
