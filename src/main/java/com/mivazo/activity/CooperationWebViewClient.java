/*
 * Intercepts navigation in the cooperation web screen. URLs containing /callOC? carry a JSON data
 * query parameter whose errorCode and type choose a native action, such as login, wallet, chat,
 * close, image picking, sharing, dialing or opening another screen. Other http and https links
 * load in the same WebView and raise historyDepth, which WebBackClickListener uses to choose
 * between goBack and finish. Other schemes return false, so the WebView handles them itself.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.HomeListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * indexOf above 0 requires the marker after the first character. An absent or empty data parameter
 * swallows the URL, and errorCode 800 opens login before type is read.
 */
class CooperationWebViewClient extends WebViewClient{final CooperationWebActivity activity;CooperationWebViewClient(CooperationWebActivity activity){this.activity=activity;}@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {if (url.indexOf("/callOC?") > 0) {Uri uri = Uri.parse(url);String url_data = uri.getQueryParameter("data");if (url_data == null || url_data.equals("")) {return true;}try {JSONObject jsonObject = new JSONObject(url_data);int errorCode = jsonObject.optInt("errorCode", 0);if (errorCode == 800) {Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);activity.startActivity(intent);return true;}// 获取请求参数值
		// A missing type reads as 0 and falls through to the final branch.
		int type = jsonObject.optInt("type", 0);if (type == 3) {Intent intent = new Intent(activity.getApplicationContext(), MyWalletActivity.class);activity.startActivity(intent);return true;} else if (type == 4) {// 开启聊天
		// Builds the same chat intent as ChatUserCallback from the embedded user. An empty user
		// shows an error toast instead.
		String userInfo = jsonObject.optString("user");if (userInfo != null && !userInfo.equals("")) {HomeListBean.User author = JSON.parseObject(jsonObject.getString("user"), HomeListBean.User.class);Intent intent = new Intent(activity.getApplicationContext(), ChatActivity.class);if (author.getCstag() == 1) {intent.putExtra("userId", author.getCsUserId());intent.putExtra("userType", 1);intent.putExtra("userTypeId", author.getUserId());} else {intent.putExtra("userId",author.getUserId());}intent.putExtra("userNick", author.getNickName());intent.putExtra("userAvatar", author.getHeadIcon());intent.putExtra("chatType", 1);activity.startActivity(intent);return true;} else {ToastUtils.show(activity.getApplicationContext(),"用户信息出错，请稍候再试");return true;}} else if (type == 5) {// 关闭
		// Resetting historyDepth to 1 matches the threshold at which WebBackClickListener finishes
		// instead of going back.
		activity.historyDepth = 1;activity.onBackPressed();return true;} else if (type == 6) {// 打开相册
		// locasion is kept in pageIndex so UploadResultHandler can pass it back to uploadCallback
		// with the uploaded image path.
		activity.pageIndex = jsonObject.optInt("locasion", 0);activity.pickImage();return true;} else if (type == 7) {activity.shareTitle = jsonObject.optString("shareCont");activity.shareImg = jsonObject.optString("shareImg");activity.shareUrl = jsonObject.optString("shareUrl");activity.startShareTask();return true;} else if (type == 8) {// 拨打电话
		// When isEmpty2 reports the telephone empty, a fixed number is used instead. ACTION_DIAL
		// only opens the dialer, so no call permission is needed.
		String phone = jsonObject.optString("telephone");Intent intent = new Intent();intent.setAction(Intent.ACTION_DIAL);intent.setData(Uri.parse("tel:"+ Uri.encode(activity.isEmpty2(phone) ? "400-000-0000": phone)));activity.startActivity(intent);return true;} else if (type == 9) {// 联系客服
		// Types 9 to 15 do not return early and reach the shared return true at the end. Type 9
		// fetches the service account, and ChatUserCallback opens the chat when it arrives.
		RaceLoader userlist = new RaceLoader(activity.getApplication());userlist.setListener(new ChatUserCallback(this));userlist.requestUrl(ApiUrls.ysjAccountUrl);} else if (type == 10) {Intent intent = new Intent(activity.getApplicationContext(),EnterpriseCertificationActivity.class);activity.startActivity(intent);} else if (type == 11) {Intent intent = new Intent(activity.getApplicationContext(),HotHeadActivity.class);intent.putExtra("id",PrefsHelper.getString(activity.getApplicationContext(), "USERID"));intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);activity.startActivity(intent);} else if (type == 15) {// 自定义封面
		// Any other type loads the URL here and counts it in historyDepth. A JSON error is only
		// logged, and the method still returns true.
		Intent intent = new Intent(activity.getApplicationContext(),ModifyCoverActivity.class);activity.startActivity(intent);} else {activity.historyDepth++;view.loadUrl(url);}} catch (JSONException e) {e.printStackTrace();}} else if (url.startsWith("http://") || url.startsWith("https://")) {activity.historyDepth++;view.loadUrl(url);} else {return false;}return true;}}
