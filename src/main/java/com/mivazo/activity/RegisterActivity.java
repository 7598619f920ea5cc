/*
 * Registers a new account from a phone number, an SMS verification code and a password, then signs
 * the new user in to push and chat services. Code requests and the registration submit both go
 * through the same ObjectCallback and both come back to onSuccess/onError on this activity.
 * onSuccess tells the two apart by the reply: a tokenless success starts the 60-second resend
 * countdown, while a token plus a result stores the profile in preferences, sets a JPush alias,
 * and clicks the tv_reg_getcheckcode view, whose onClick branch logs into the Hyphenate chat
 * client. An SMS content observer fills the code field, and onDestroy unregisters it.
 */
package com.mivazo.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.mivazo.R;
import com.mivazo.bean.RegisterBean;
import com.mivazo.callbacks.ObjectCallback;
import com.mivazo.chat.SessionManager;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.device.DeviceIdProvider;
import com.mivazo.ease.utils.EaseCurrentUserCache;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.receivers.SmsObserver;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener,
		ResponseListener<Object> {

	private MyNormalTopBar topBar;
	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText codeEditFirst;
	private EditText passwordEdit;
	private TextView sendCodeButton,loginButton;

	CheckBox agreementCheck;
	private String phone;
	private String verifyCode;
	private TextView countdownButton;

	TextView registerButton;
	/**
	 * Resend countdown for countdownButton: 60 s in total with a tick every second. It is started
	 * only from onSuccess after a successful reply that carries no token.
	 */
	private RegisterCodeTimer timer;

	/**
	 * password holds the trimmed plain text from the click handler until validateInput replaces it
	 * with its MD5 hex; encryptedPassword is the MD5 hex that is sent as the password parameter.
	 */
	private String password, encryptedPassword;

	/**
	 * Sent as selType on registration and saved under "usertype" after a successful registration.
	 */
	private String userType = "2";// 用户类型

	private BaseVolleyCallback httpClient;

	private SmsObserver smsObserver;

	/**
	 * Sent as deviceNum through toString() in submitRegistration, so it must be non-null by the
	 * time the user submits.
	 */
	private UUID deviceUuid;
	/**
	 * Stays empty until a registration reply supplies a value; onSuccess uses whether it is blank
	 * to tell a code reply from a registration reply.
	 */
	private String token = "";
	private ProgressDialog progressDialog;
	private Context context;

	/**
	 * Created anew on each submit. It is still null if only a code request has been made, which is
	 * why both callbacks null-check it before dismissing.
	 */
	private ProgressDialog loadingDialog;
	private DeviceIdProvider deviceIdProvider;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initTopBar();

		initViews();
		// The callback is this activity, and each get call also passes this, so replies to both
		// request kinds arrive in onSuccess/onError.
		httpClient = new ObjectCallback(this);
		httpClient.setCallback(this);

		// 获取设备id
		deviceIdProvider = new DeviceIdProvider(this);
		deviceUuid = deviceIdProvider.getDeviceUuid();

		//跳转到服务协议页面
		findViewById(R.id.tv_xyi).setOnClickListener(new RegisterAgreementClickListener(this));

		//跳转到服务条款页面
		findViewById(R.id.tv_tiaokuan).setOnClickListener(new RegisterPrivacyClickListener(this));

	}

	/**
	 * 返回
	 */
	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("注册");

		topBar.setOnBackListener(new RegisterCloseClickListener(this));
	}

	private void initViews() {
		context = this;

		phoneEdit = (EditText) findViewById(R.id.et_reg_phone);
		passwordEdit = (EditText) findViewById(R.id.et_reg_setpassword);
		codeEditFirst = (EditText) findViewById(R.id.et_reg_setpassword_1);

		codeEdit = (EditText) findViewById(R.id.et_reg_checkcode);
		registerButton = (TextView) findViewById(R.id.btn_reg_finish);
		registerButton.setOnClickListener(this);
		sendCodeButton = (TextView) findViewById(R.id.tv_reg_getcheckcode);
		sendCodeButton.setOnClickListener(this);
		loginButton = (TextView) findViewById(R.id.btn_reg_log);
		//点击返回页面
		loginButton.setOnClickListener(this);

		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(true);

		smsObserver = new SmsObserver(this, new Handler(), codeEdit);
		getContentResolver().registerContentObserver(
				Uri.parse("content://sms/"), true, smsObserver);
		timer = new RegisterCodeTimer(60 * 1000, 1000);

		countdownButton = (TextView) findViewById(R.id.tv_register_getcheckcode);
		countdownButton.setOnClickListener(this);

		agreementCheck = (CheckBox) findViewById(R.id.cb_agreement);

		agreementCheck.setOnCheckedChangeListener(new RegisterAgreementCheckListener(this));

	}

	/**
	 * Called when a view has been clicked.
	 * 
	 * @param v
	 *            The view that was clicked.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Besides a real tap, this branch runs through performClick in onSuccess once registration
		// has saved USERID, NICKNAME, HEADICON and easemobPwd; it copies those into the chat user
		// caches before logging in.
		case R.id.tv_reg_getcheckcode: // 注册成功后登录环信

			EaseCurrentUserCache.getInstance().setNickname(
					PrefsHelper.getString(getApplicationContext(), "NICKNAME"));
			EaseCurrentUserCache.getInstance().setAvatarUrl(
					PrefsHelper.getString(getApplicationContext(), "HEADICON"));
			SessionManager.getInstance().setCurrentUserName(
					PrefsHelper.getString(getApplicationContext(), "USERID"));
			 //判断环信服务器密码
			if (!PrefsHelper.getString(getApplicationContext(), "easemobPwd").equals("")) {
				// The login is asynchronous; ImLoginCallback gets this activity so it can act on
				// the outcome.
				EMClient.getInstance().login(PrefsHelper.getString(getApplicationContext(), "USERID"),
						PrefsHelper.getString(getApplicationContext(), "easemobPwd"), new ImLoginCallback(this));

			} else {
				ToastUtils.show(getApplicationContext(), "在线聊天登录失败，请重新登录");
				setResult(RESULT_OK, new Intent());
				finish();
			}

			break;
		case R.id.tv_register_getcheckcode:
			requestVerifyCode();
			break;

		case R.id.btn_reg_finish: // 完成注册
			phone = phoneEdit.getText().toString().trim();
			password = passwordEdit.getText().toString().trim();
			encryptedPassword = AppUtils.md5Hex(password);
			verifyCode = codeEdit.getText().toString().trim();

			// Checks run in this order: all three fields non-empty, confirmation matches password,
			// no spaces, then validateInput. Example: "abc 123" typed in both fields passes the
			// match, but the inner space rejects it and clears the password field.
			if (phone.equals("") || password.equals("") || verifyCode.equals("")) {
				ToastUtils.show(this, "手机号、验证码、密码不能为空");
			} else if (codeEditFirst.getText().toString().trim().equals(password)) {
				if (password.contains(" ")) {
					passwordEdit.setText("");
					ToastUtils.show(this, "密码中不能有空格符号,请重新输入");
				} else {
					submitRegistration();
				}
			} else {
				ToastUtils.show(this, "两次密码不一致,请重新输入");
			}

			break;

		case R.id.btn_reg_log: // 返回登录界面

			finish();
			break;

		}
	}

	/**
	 * 请求验证码
	 */
	private void requestVerifyCode() {
		// Unlike the finish handler, the phone is not trimmed here, so any surrounding spaces
		// reach isMobileNumber and the channel parameter.
		String phone = phoneEdit.getText().toString();

		if (AppUtils.isBlank(phone)) {
			ToastUtils.show(this, "请输入手机号码");
		} else {
			this.phone = phone;
			if (AppUtils.isMobileNumber(this.phone)) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("channel", this.phone);
				// verifyType and scence are ApiUrls constants turned into strings by concatenation
				// with an empty string.
				params.put("verifyType", ("" + ApiUrls.requestCodeTwo));// 请求验证码的类型
				params.put("scence", ("" + ApiUrls.requestCodeTwentyOne));// 请求验证码所在场景
				// The reply is parsed as RegisterBean and reaches onSuccess, where retCode 0 with
				// no token starts the countdown.
				httpClient.get(ApiUrls.verifyCodeUrl, RegisterBean.class,
						params, this);
			} else {
				ToastUtils.show(this, "请输入正确的手机号");
			}
		}
	}

	/**
	 * 提交注册信息
	 */
	private void submitRegistration() {
		if (validateInput()) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			loadingDialog.setMessage("正在提交资料，请稍候");
			loadingDialog.setCancelable(false);
			loadingDialog.show();
			//表单重复提交
			registerButton.setClickable(false);

			Map<String, String> params = new HashMap<String, String>();
			params.put("regFlag", "0");
			params.put("mobile", phone);
			// Carries the MD5 hex set in the click handler, not the plain text.
			params.put("password", encryptedPassword);
			params.put("verifyCode", verifyCode);
			params.put("deviceNum", deviceUuid.toString());
			params.put("selType", userType);

			httpClient.get(ApiUrls.regUrl, RegisterBean.class, params, this);
		}
	}

	/**
	 * 数据变化回调
	 * 
	 * @param data
	 *            回调数据
	 */
	@Override
	public void onSuccess(Object data) {
		// Only an exact RegisterBean match is handled; any other reply type skips everything
		// below, including re-enabling the button.
		if (data.getClass() == RegisterBean.class) {
			RegisterBean registerBean = (RegisterBean) data;
			System.out.println("onDataChanged" + registerBean.retCode);
			int retCode = registerBean.retCode;
			this.token = registerBean.token;
			String result = registerBean.result;

			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			// 自动登录
			if (!AppUtils.isBlank(token) && !AppUtils.isBlank(result) && retCode == 0) {
				try {
					JSONObject jsonResult = new JSONObject(result);
					// getString throws JSONException when id is missing, which skips the rest of
					// this block, including the token save and the chat login. The other fields
					// use optString and default to an empty string.
					PrefsHelper.saveString(context, "USERID", jsonResult.getString("id"));
					PrefsHelper.saveString(context, "NICKNAME", jsonResult.optString("nickName"));
					PrefsHelper.saveString(context, "USERNAME", jsonResult.optString("userName"));
					PrefsHelper.saveString(context, "PASSWORD", jsonResult.optString("password"));
					PrefsHelper.saveString(context, "HEADICON", jsonResult.optString("headIcon"));
					PrefsHelper.saveString(context, "MOBILE", jsonResult.optString("mobile"));
					PrefsHelper.saveString(context, "PROVINCE", jsonResult.optString("province"));
					PrefsHelper.saveString(context, "CITY", jsonResult.optString("city"));
					PrefsHelper.saveString(context, "easemobPwd", jsonResult.optString("easemobPwd"));
					PrefsHelper.saveString(context, "organizingdata", "1");
					PrefsHelper.saveString(context, "usertype", userType);

					Set<String> tags = new HashSet<String>();
					// The tag set holds the user id just saved, read back from preferences. The
					// token serves as the JPush alias, and the null callback means the result is
					// not observed.
					tags.add(PrefsHelper.getString(getApplicationContext(), "USERID"));
					JPushInterface.setAliasAndTags(getApplicationContext(), token, tags, null);

					PrefsHelper.saveString(getApplicationContext(), "TOKEN", token);

					// Runs the chat-login branch of onClick with the values saved above, so it
					// must come after those saves.
					sendCodeButton.performClick();

				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (retCode == 0 && AppUtils.isBlank(token)) {
				// Disables the button at once instead of waiting for the first onTick.
				timer.start();
				countdownButton.setClickable(false);
			} else if (AppUtils.isBlank(token)) {
				ToastUtils.show(this, registerBean.getMessage());
			} else if (retCode == 1001) {
				ToastUtils.show(this, "验证码无效");
			} else if (retCode == 1002) {
				ToastUtils.show(this, "用户已存在，不能重复注册");
			} else {
				ToastUtils.show(this, registerBean.getMessage());
			}

			// Re-enabled for every RegisterBean reply, whether it succeeded or not, which undoes
			// the lock set at submit.
			if (!registerButton.isClickable()) {
				registerButton.setClickable(true);
			}
		}
	}

	/**
	 * 错误回调
	 * 
	 * @param errorType
	 *            错误类型
	 * @param message
	 *            错误信息
	 */
	@Override
	public void onError(int errorType, String message) {
		// Failure cleanup matches onSuccess: dismiss the dialog, unlock the finish button, and
		// show the message as given.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

		if (!registerButton.isClickable()) {
			registerButton.setClickable(true);
		}

		ToastUtils.show(getApplicationContext(), message);

	}

	/**
	 * 验证注册信息
	 * 
	 * @return 验证结果
	 */
	private boolean validateInput() {
		// Returns true only when the phone is non-blank, the code has at least 4 characters, the
		// password has at least 6 and the agreement is checked. Otherwise it shows the toast for
		// the first rule that fails.
		boolean isVerified = false;
		String phone = phoneEdit.getText().toString();
		if (AppUtils.isBlank(phone)) {
			ToastUtils.show(this, "请输入手机号码");
		} else {
			this.phone = phone;

			String verifyCode = codeEdit.getText().toString();

			if (AppUtils.isBlank(verifyCode) || verifyCode.length() < 4) {
				ToastUtils.show(this, "还未获取到验证码");
			} else {
				this.verifyCode = verifyCode;
				String password = passwordEdit.getText().toString();
				if (AppUtils.isBlank(password) || password.length() < 6) {
					ToastUtils.show(this, "请输入6-16位密码");
				} else {
					if (!agreementCheck.isChecked()) {
						ToastUtils.show(this, "您没有同意协议");
					} else {
						// Replaces the plain text in this.password with its MD5 hex.
						this.password = AppUtils.md5Hex(password);
						isVerified = true;
					}
				}
			}
		}
		return isVerified;
	}

	class RegisterCodeTimer extends CountDownTimer {//验证码

		public RegisterCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		// 计时过程
		@Override
		public void onTick(long millisUntilFinished) {
			countdownButton.setClickable(false);// 防止重复点击
			// Integer division rounds the remaining time down: 59999 ms shows as "59秒".
			countdownButton.setText((millisUntilFinished / 1000) + "秒");
		}

		// 计时完毕
		@Override
		public void onFinish() {
			countdownButton.setText("重新获取");
			countdownButton.setClickable(true);// 重新获得点击
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the observer registered in initViews and cancels the timer so no tick touches
		// views after the activity is destroyed.
		getContentResolver().unregisterContentObserver(smsObserver);
		timer.cancel();
	}

}
