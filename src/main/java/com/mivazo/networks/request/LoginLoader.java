/*
 * Handles sign-in two ways: a direct login request, and a third-party authorization whose result
 * comes back through onThirdLogin and is then registered with the server. A successful direct
 * login saves the token and profile fields through PrefsHelper, registers the push alias and tags,
 * and posts the LoginBean on the event bus. Failures go to the LoginListener if one is set;
 * otherwise they are posted on the event bus as an EventItem.
 */
package com.mivazo.networks.request;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.mivazo.bean.LoginBean;
import com.mivazo.bean.ThirdLoginBean;
import com.mivazo.callbacks.LoginCallback;
import com.mivazo.callbacks.ThirdLoginCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.device.DeviceIdProvider;
import com.mivazo.event.EventBusHelper;
import com.mivazo.event.EventItem;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.thirdlogin.ThirdLoginHelper;
import com.mivazo.thirdlogin.ThirdLoginListener;
import com.mivazo.util.PrefsHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LoginLoader implements ResponseListener<LoginBean>, ThirdLoginListener {
	private Context context;
	private BaseVolleyCallback loginRequester;
	private BaseVolleyCallback thirdLoginRequester;
	
	/**
	 * Filled only by a login with isUname false, so onSuccess can save it. The empty start value
	 * means other logins save no password.
	 */
	private String password = "";
	
	private ThirdLoginHelper thirdLoginManager;
	
	/**
	 * The helper is given this loader as its listener, so a finished third-party authorization
	 * arrives at onThirdLogin.
	 */
	public LoginLoader(Context ctx, ThirdLoginHelper manager) {
		context = ctx;
		loginRequester = new LoginCallback(context);
		thirdLoginRequester = new ThirdLoginCallback(context);
		loginRequester.setCallback(this);
		
		thirdLoginManager = manager;
		thirdLoginManager.setListener(this);
	}
	
	/**
	 * isUname picks loginType: false sends "0" and remembers the password, true sends "1".
	 * deviceType is always "2".
	 */
	public void login(String userName, String psw, String deviceNum, boolean isUname) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", userName);
		params.put("password", psw);
		params.put("deviceNum", deviceNum);
		params.put("deviceType", "2");
		if (!isUname) {
			params.put("loginType", "0");
			this.password = psw;
		}
		else {
			params.put("loginType", "1");
		}
		loginRequester.get(ApiUrls.loginUrl, LoginBean.class, params, context);
	}
	
	/**
	 * Delegates to the helper; a successful result comes back through onThirdLogin rather than as
	 * a return value.
	 */
	public void authorize(SHARE_MEDIA meiti) {
		thirdLoginManager.authorize(meiti);
	}
	public void revokeAuthorize(SHARE_MEDIA meiti) {
		thirdLoginManager.revokeAuthorize(meiti);
	}
	
	@Override
	public void onSuccess(final LoginBean lb) {
		// 储存交互token
		PrefsHelper.saveString(context, "TOKEN", lb.getToken());
		PrefsHelper.saveString(context, "USERID", lb.getResult().getId());
		PrefsHelper.saveString(context, "NICKNAME", lb.getResult().getNickName());
		PrefsHelper.saveString(context, "USERNAME", lb.getResult().getUserName());
		// Skips saving when the remembered password is null or empty.
		if (password != null && !password.equals("")) {
			PrefsHelper.saveString(context, "PASSWORD", password);
		}
		
		PrefsHelper.saveString(context, "HEADICON", lb.getResult().getHeadIcon());
		PrefsHelper.saveString(context, "MOBILE", lb.getResult().getMobile());
		// Non-string fields are turned into text with +"", so an int 1 is stored as "1".
		PrefsHelper.saveString(context, "SEX", lb.getResult().getSex()+"");
		PrefsHelper.saveString(context, "BIRTH", lb.getResult().getBirth()+"");
		PrefsHelper.saveString(context, "SCHOOL", lb.getResult().getSchool());
		PrefsHelper.saveString(context, "HEIGHT", lb.getResult().getHeight());
		PrefsHelper.saveString(context, "WEIGHT", lb.getResult().getWeight());
		PrefsHelper.saveString(context, "OCCUPATION", lb.getResult().getOccupation());
		PrefsHelper.saveString(context, "INTRODUCTION", lb.getResult().getIntroduction());
		PrefsHelper.saveString(context, "PROVINCE", lb.getResult().getProvince());
		PrefsHelper.saveString(context, "CITY", lb.getResult().getCity());
		PrefsHelper.saveString(context, "codeadd", lb.getResult().getRegionCode());
		PrefsHelper.saveString(context, "level", lb.getResult().getUserLevel()+"");
		PrefsHelper.saveString(context, "viptag", lb.getResult().getVipTag()+"");
		PrefsHelper.saveString(context, "viptime", lb.getResult().getEndDateStr());
		PrefsHelper.saveString(context, "easemobPwd", lb.getResult().getEasemobPwd());
		PrefsHelper.saveString(context, "organizingdata", lb.getResult().getFstatus()+"");
		PrefsHelper.saveString(context, "email", lb.getResult().getEmail()+"");
		PrefsHelper.saveString(context, "constellation", lb.getResult().getConstellation()+"");
		PrefsHelper.saveString(context, "authtag", lb.getResult().getIsAuth()+"");
		PrefsHelper.saveString(context, "languages", lb.getResult().getJsonLanguages()+"");
		PrefsHelper.saveString(context, "statperformers", lb.getResult().getStarGrade()+"");
		PrefsHelper.saveString(context, "usertype", lb.getResult().getUserType()+"");
		PrefsHelper.saveString(context, "cstag", lb.getResult().getCstag()+"");
		
		// The direct path stores "0" here, while onThirdLogin stores the flag passed in by the
		// third-party helper.
		PrefsHelper.saveString(context, "USERFLAG", "0");
		
		// JPush gets the user id as its alias and a tag set holding only the token; no result
		// callback is passed.
		Set<String> sets = new HashSet<String>();
		sets.add(lb.getToken());
		JPushInterface.setAliasAndTags(context, lb.getResult().getId(), sets, null);
		
		// Posted after every preference write, so subscribers that read preferences see the new
		// values.
		EventBusHelper.getBus().post(lb);
	}
	
	private LoginListener callback = null;
	public static interface LoginListener {
		public void onError(int flag, String msg);
	}
	public void setCallback(LoginListener listener) {
		callback = listener;
	}
	
	@Override
	public void onError(int flag, String msg) {
		// The EventItem is always built but is posted only when no LoginListener is set.
		EventItem item = new EventItem();
		item.index = flag;
		item.label = msg;
		if (callback != null) {
			callback.onError(flag, msg);
		} else {
			EventBusHelper.getBus().post(item);
		}
	}
	
	
	@Override
	public void onThirdLogin(final String userFlag, final String nickname, final String uid, String headimgUrl) {
		Log.i("jdoe", "userFlag"+userFlag+"nickname:"+nickname+"uid:"+uid+"headimgUrl:"+headimgUrl);
		Map<String, String> map = new HashMap<String, String>();
		map.put("regFlag", userFlag + "");
		map.put("nickName", nickname + "");
		map.put("thirdOpenID", uid + "");
		// An empty or null avatar URL is replaced by a fixed default image URL before sending.
		map.put("headIcon", "" + (headimgUrl == null || headimgUrl.equals("") ? "http://img.media-app.example/head/head_default.png" : headimgUrl));
		// The device id comes from DeviceIdProvider, not from a caller argument as in login.
		map.put("deviceNum", new DeviceIdProvider(context).getDeviceUuid().toString() + "");
		
		// These values are saved before the registration request is sent, whatever its outcome.
		PrefsHelper.saveString(context, "USERFLAG", userFlag);
		PrefsHelper.saveString(context, "USERID", uid);
		PrefsHelper.saveString(context, "NICKNAME", nickname);
		PrefsHelper.saveString(context, "HEADICON", headimgUrl);
		thirdLoginRequester.get(ApiUrls.thirdRegUrl, ThirdLoginBean.class, map, context);
	}
}
