/*
 * Collects a nickname, a phone number and an SMS code to bind a phone to an account, using the
 * token from the launching intent or, if that is absent, the stored TOKEN. Code requests go
 * through ObjectCallback, with replies handled by RegisterGuideCodeCallback; the profile submit
 * goes through RaceLoader, whose listener is RegisterGuideBindCallback. Both callbacks receive
 * this activity. The intent extra "scane" selects a mode, and modes 1 and 2 also read an activity
 * id. An SMS observer fills the code field and a 60-second timer drives the resend label;
 * onDestroy releases both.
 */
package com.mivazo.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.mivazo.R;
import com.mivazo.bean.RegisterBean;
import com.mivazo.callbacks.ObjectCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.receivers.SmsObserver;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册信息引导页面
 */
public class RegisterGuideActivity extends BaseActivity implements View.OnClickListener {
	private MyNormalTopBar topBar;
	private EditText nickNameEdit;
	ProgressDialog progressDialog;

	String nickName;

	Button registerOkButton;

	TextView sendCodeButton;
	private EditText phoneEdit;
	private EditText codeEdit;


	private SmsObserver smsObserver;
	RegisterGuideCodeTimer timer;
	String phone;
	private String verifyCode;

	private BaseVolleyCallback httpClient;
	String token;

	/**
	 * Sends the binding request; its result goes to the RegisterGuideBindCallback set in onCreate.
	 */
	private RaceLoader accountApi;

	/**
	 * Read from the "scane" extra with a default of 0; a value of 1 also makes back navigation
	 * open CctvMainActivity.
	 */
	int scanMode;
	String activityId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_guide_activity);
		// Null when the extra is absent; submitProfile then falls back to the stored TOKEN.
		token = getIntent().getStringExtra("token");
		scanMode = getIntent().getIntExtra("scane", 0);
		// activityId is set only for modes 1 and 2 and stays null otherwise.
		if (scanMode == 1 || scanMode == 2) {
			activityId = getIntent().getStringExtra("activityid");
		}

		initTopBar();
		initViews();
		accountApi = new RaceLoader(getApplicationContext());
		accountApi.setListener(new RegisterGuideBindCallback(this));

		// Must run after initViews, because the observer needs codeEdit.
		smsObserver = new SmsObserver(this, new Handler(), codeEdit);
		getContentResolver().registerContentObserver(
				Uri.parse("content://sms/"), true, smsObserver);
		timer = new RegisterGuideCodeTimer(60 * 1000, 1000);

		httpClient = new ObjectCallback(this);
		// Replies to code requests go to RegisterGuideCodeCallback, not to this activity.
		httpClient.setCallback(new RegisterGuideCodeCallback(this));

	}

	private void initViews() {

		nickNameEdit = (EditText) findViewById(R.id.user_name);
		phoneEdit = (EditText) findViewById(R.id.et_reg_phone);
		codeEdit = (EditText) findViewById(R.id.et_reg_checkcode);
		sendCodeButton = (TextView) findViewById(R.id.tv_register_getcheckcode);
		sendCodeButton.setOnClickListener(this);


		// Prefills the saved nickname and places the cursor at its end.
		nickNameEdit.setText(PrefsHelper.getString(getApplicationContext(), "NICKNAME"));
		nickNameEdit.setSelection(nickNameEdit.getText().length());
		registerOkButton = (Button) findViewById(R.id.register_ok);
		registerOkButton.setOnClickListener(this);

	}

	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle("完善资料");
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);

		topBar.setOnBackListener(new RegisterGuideNextClickListener(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_register_getcheckcode: //发送验证码
				requestVerifyCode();
				break;

			case R.id.register_ok:// 确定
				submitInfo();
				break;

		}
	}


	/**
	 * 请求验证码
	 */
	private void requestVerifyCode() {
		String phone = phoneEdit.getText().toString();

		if (AppUtils.isBlank(phone)) {
			ToastUtils.show(getApplicationContext(), "请输入手机号码");
		} else {
			this.phone = phone;
			if (AppUtils.isMobileNumber(this.phone)) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("channel", this.phone);
				params.put("verifyType", ("" + ApiUrls.requestCodeTwo));// 请求验证码的类型
				// Same request shape as in the registration screen, but with a different scene
				// constant.
				params.put("scence", ("" + ApiUrls.requestCodeTwentyFive));// 请求验证码所在场景
				httpClient.get(ApiUrls.verifyCodeUrl, RegisterBean.class,
						params, this);
			} else {
				ToastUtils.show(getApplicationContext(), "请输入正确的手机号");
			}
		}
	}

	//提交信息
	public void submitInfo() {
		// The nickname is trimmed before each check: empty asks for a nickname; a length of 1 or
		// 11 falls outside 2..10 and shows the range message; otherwise validateInput checks the
		// phone and code.
		if (TextUtils.isEmpty(nickNameEdit.getText().toString().trim())) {
			ToastUtils.show(this, "请输入昵称");
		} else if (nickNameEdit.getText().toString().trim().length() < 2 ||
				nickNameEdit.getText().toString().trim().length() > 10) {
			ToastUtils.show(this, "您输入昵称过长, 昵称2-10位");
		}else if (validateInput()) {
			submitProfile();
		}
	}

	/**
	 * 验证注册信息
	 *
	 * @return 验证结果
	 */
	private boolean validateInput() {
		// Only a non-blank phone and a code of at least 4 characters are required; the phone
		// format is not checked again here.
		boolean isVerified = false;
		String phone = phoneEdit.getText().toString();
		if (AppUtils.isBlank(phone)) {
			ToastUtils.show(getApplicationContext(), "请输入手机号码");
		} else {
			this.phone = phone;
			String verifyCode = codeEdit.getText().toString();
			if (AppUtils.isBlank(verifyCode) || verifyCode.length() < 4) {
				ToastUtils.show(getApplicationContext(), "还未获取到验证码");
			} else {
				this.verifyCode = verifyCode;
				isVerified = true;
			}
		}
		return isVerified;
	}

	/**
	 * 完善资料
	 */
	public void submitProfile() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("提交中,请耐心等候");
		// Back cannot cancel the dialog; this class never dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.show();

		nickName = nickNameEdit.getText().toString().trim();

		Map<String, String> params = new HashMap<String, String>();
		// A null or empty intent token falls back to the TOKEN stored in preferences.
		if (token == null || token.equals("")) {
			params.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
		} else {
			params.put("token", token);
		}
		params.put("nickName", nickName);
		params.put("phone", phone);
		params.put("verifyCode", verifyCode);
		// phone and verifyCode come from validateInput, which submitInfo ran just before this.
		accountApi.requestUrlWithParams(ApiUrls.bindingPhoneUrl, params);
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// && binds tighter than ||, so this means "token non-empty, or scanMode is 1". The main
		// screen starts after the default back handling.
		if (token != null && !token.equals("") || scanMode == 1) {
			startActivity(new Intent(getApplicationContext(), CctvMainActivity.class));
		}
	}


	class RegisterGuideCodeTimer extends CountDownTimer {

		public RegisterGuideCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		// 计时过程
		@Override
		public void onTick(long millisUntilFinished) {
			sendCodeButton.setClickable(false);// 防止重复点击
			// Integer division rounds down, so 59999 ms shows as "59秒".
			sendCodeButton.setText((millisUntilFinished / 1000) + "秒");
		}

		// 计时完毕
		@Override
		public void onFinish() {
			sendCodeButton.setText("重新获取");
			sendCodeButton.setClickable(true);// 重新获得点击
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the SMS observer and cancels the countdown so neither touches this activity
		// after it is destroyed.
		getContentResolver().unregisterContentObserver(smsObserver);
		timer.cancel();
	}

}
