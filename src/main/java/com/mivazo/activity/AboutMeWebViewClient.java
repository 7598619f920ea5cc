/*
 * Intercepts each link the activity's WebView tries to open. Based on the activity's type field,
 * it loads the link in place, turns it into a native screen, or hands it back to the WebView.
 * Types 2, 4 and 6 share one branch and type 15 has its own. Every other type only loads http and
 * https links itself. Links containing /callOC? carry a JSON object in their data query parameter,
 * and its type (and, for type 15, errorCode) picks the native action. In the type-15 and
 * type-2/4/6 branches, each in-place load raises the activity's pageIndex, which a type-5 message
 * resets to 1 before going back.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.HomeListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.util.AppUtils;
import com.mivazo.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AboutMeWebViewClient extends WebViewClient {
	final AboutMeActivity activity;

	AboutMeWebViewClient(AboutMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Types 2, 4 and 6 skip to the else branch further down; every other type is handled here.
		if (activity.type != 6 && activity.type != 2 && activity.type != 4) {
			if (activity.type == 15) {
				// For type 15, any URL that is not a /callOC? bridge call is loaded in place as a
				// new page.
				if (url.indexOf("/callOC?") > 0) {
					Uri uri = Uri.parse(url);
					String jsonStr = uri.getQueryParameter("data");
					if (jsonStr != null && !jsonStr.equals("")) {
						try {
							JSONObject obj = new JSONObject(jsonStr);
							// errorCode 800 sends the user to login with request code 20001, so
							// the result returns to the activity's onActivityResult; the type
							// field is then ignored.
							if (obj.optInt("errorCode", 0) == 800) {
								Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
								intent.putExtra("tab", ApiUrls.requestCodeThousandOne);
								activity.startActivityForResult(intent, 20001);
							} else {
								// type 3 opens the wallet, 4 opens a chat, and 5 resets pageIndex
								// and goes back; any other type loads the URL as a normal page.
								int type = obj.optInt("type", 0);
								if (type == 3) {
									Intent intent = new Intent(activity.getApplicationContext(), MyWalletActivity.class);
									activity.startActivity(intent);
								} else if (type == 4) {
									String user = obj.optString("user");
									// optString yields an empty string when the key is absent, so
									// a missing user shows an error toast instead of opening the
									// chat.
									if (user != null && !user.equals("")) {
										HomeListBean.User userBean = JSON.parseObject(obj.getString("user"), HomeListBean.User.class);
										Intent intent = new Intent(activity.getApplicationContext(), ChatActivity.class);
										// When cstag is 1, the chat peer is csUserId, and the
										// user's own id travels as userTypeId with userType 1.
										if (userBean.getCstag() == 1) {
											intent.putExtra("userId", userBean.getCsUserId());
											intent.putExtra("userType", 1);
											intent.putExtra("userTypeId", userBean.getUserId());
										} else {
											intent.putExtra("userId", userBean.getUserId());
										}
										intent.putExtra("userNick", userBean.getNickName());
										intent.putExtra("userAvatar", userBean.getHeadIcon());
										intent.putExtra("chatType", 1);
										activity.startActivity(intent);
									} else {
										ToastUtils.show(activity.getApplicationContext(), "用户信息出错，请稍候再试");
									}
								} else if (type == 5) {
									activity.pageIndex = 1;
									activity.onBackPressed();
								} else {
									activity.pageIndex++;
									view.loadUrl(url);
									return true;
								}
							}
						} catch (JSONException e) {
							// A malformed data parameter is only logged; the URL still counts as
							// handled and nothing loads.
							e.printStackTrace();
						}
					} else {
						activity.pageIndex++;
						view.loadUrl(url);
						return true;
					}
					// Reached after a native action or a JSON error: returning true keeps the
					// WebView from loading the bridge URL itself.
					return true;
				} else {
					activity.pageIndex++;
					view.loadUrl(url);
					return true;
				}
			} else if (url.startsWith("http://") || url.startsWith("https://")) {
				view.loadUrl(url);
				return true;
			} else {
				// Returning false lets the WebView load non-http schemes on its own.
				return false;
			}
		} else {
			// For type 4, the chrome client is replaced with a new HideProgressChromeClient on
			// every intercepted URL.
			if (activity.type == 4) {
				activity.webView.setWebChromeClient(new HideProgressChromeClient(this));
			}
			// The redirect markers do not return, so a marked URL still falls through to the
			// /callOC? and http checks below; type=1 opens ShowOneiromancyActivity only for a
			// logged-in user and otherwise opens login.
			if (url.indexOf("mivazo_advertise_redirect_type=1") > 0) {
				if (AppUtils.isLoggedIn(activity.getApplicationContext())) {
					Intent intent = new Intent(activity.getApplicationContext(), ShowOneiromancyActivity.class);
					activity.startActivity(intent);
				} else {
					Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
					activity.startActivity(intent);
				}
			} else if (url.indexOf("mivazo_advertise_redirect_type=2") > 0) {
				// finish() does not end this method; the URL is still processed below.
				activity.finish();
			}

			if (url.indexOf("/callOC?") > 0) {
				Uri uri = Uri.parse(url);
				String jsonStr = uri.getQueryParameter("data");
				if (jsonStr != null && !jsonStr.equals("")) {
					try {
						JSONObject obj = new JSONObject(jsonStr);
						int type = obj.optInt("type", 0);
						// type 13 opens a VIP item, 14 a hot-search list and 15 the cover editor;
						// any other type loads the URL as a page.
						if (type == 13) {
							Intent intent = new Intent(activity.getApplicationContext(), VIPItemActivity.class);
							intent.putExtra("isvip", true);
							intent.putExtra("vipId", obj.optString("id"));
							intent.putExtra("name", "");
							activity.startActivity(intent);
						} else if (type == 14) {
							Intent intent = new Intent(activity.getApplicationContext(), HotSearchHomeActivity.class);
							intent.putExtra("code", obj.optInt("code"));
							intent.putExtra("name", obj.optString("name"));
							activity.startActivity(intent);
						} else if (type == 15) {
							Intent intent = new Intent(activity.getApplicationContext(), ModifyCoverActivity.class);
							activity.startActivity(intent);
						} else {
							activity.pageIndex++;
							view.loadUrl(url);
							return true;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					activity.pageIndex++;
					view.loadUrl(url);
					return true;
				}
				return true;
			} else if (url.startsWith("http://") || url.startsWith("https://")) {
				view.loadUrl(url);
				activity.pageIndex++;
				view.loadUrl(url);
				return true;
			} else {
				return false;
			}
		}
	}
}
