/*
 * Signs a user in by phone with either a password or a 4-digit SMS code, or through QQ, WeChat or
 * Weibo authorization, using ThirdLoginHelper and LoginLoader. onCreate builds the views, wires
 * the listeners, registers an event subscriber and reads a device UUID. The login button runs
 * quick field checks in onClick, then stricter checks in validateInput, then hands phone, secret,
 * device id and mode to LoginLoader; results arrive in separate callback classes. saveLoginInfo
 * writes the returned profile into PrefsHelper, and the IM login button later reads USERID,
 * easemobPwd, NICKNAME and HEADICON back from there. tabIndex, read from the "tab" extra, decides
 * where back navigation and a finished registration lead.
 */
package com.mivazo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivazo.R;
import com.mivazo.bean.RegisterBean;
import com.mivazo.bean.ThirdLoginBean;
import com.mivazo.callbacks.ObjectCallback;
import com.mivazo.chat.SessionManager;
import com.mivazo.config2.ApiUrls;
import com.mivazo.device.DeviceIdProvider;
import com.mivazo.ease.utils.EaseCurrentUserCache;
import com.mivazo.event.EventBusHelper;
import com.mivazo.fragments.OrderFragment;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.networks.request.LoginLoader;
import com.mivazo.thirdlogin.ThirdLoginHelper;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 调用登录接口
 *
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    // 手机号
    private String phone;
    // 密码
    private String password;

    /**
     * Credential actually sent to the server, filled only by validateInput: the raw SMS code in
     * SMS mode, or the MD5 hex of the typed password otherwise.
     */
    private String secret;
    /**
     * 布局控件
     */
    private TextView smsLoginSwitch;
    private LinearLayout passwordLayout;
    private LinearLayout smsLayout;
    private TextView smsCodeView;
    /**
     * Requests the SMS verification code; its replies go to the RegisterResultCallback set in
     * initViews.
     */
    private BaseVolleyCallback smsRequest;
    TextView getCodeButton;
    /**
     * Counts down one minute in one-second steps and keeps getCodeButton disabled while it runs.
     */
    SmsCodeTimer codeTimer;

    private Button loginButton;
    private EditText phoneEdit, passwordEdit;
    private Button wechatButton, qqButton, weiboButton, doubanButton;
    private ImageView backImage;
    private TextView registerLink;
    /**
     * Read once in onCreate and sent as text with every phone login.
     */
    private UUID deviceId;
    private DeviceIdProvider deviceIdProvider;
    // 处理第三方登录
    private ThirdLoginHelper thirdLoginHelper;
    /**
     * Shared by the phone login and the third-party authorization flows; each such click replaces
     * it with a new dialog.
     */
    MaterialDialog progressDialog;
    private LoginLoader loginRequest;

    Context context;
    /**
     * Copied from the "tab" extra, default 0; chooses the target in onClick's back case, in
     * onActivityResult and in onBackPressed.
     */
    int tabIndex = 0;
    /**
     * false shows the password row and true shows the SMS code row; it also picks which field
     * onClick and validateInput read, and it is passed to LoginLoader.login.
     */
    private boolean smsLoginMode = false;

    boolean loginInProgress = false;

    TextView imLoginButton;
    TextView outlineImButton;

    /**
     * Read from the intent only when tabIndex equals ApiUrls.requestCodeTwentySeven, and forwarded
     * to WelfareItemActivity after registration.
     */
    String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // initContinue must run before initClickListeners, because the buttons those listeners
        // attach to are only assigned inside initViews; the reverse order would throw a
        // NullPointerException.
        initContinue();
        initClickListeners();
        initPermissions();
        deviceIdProvider = new DeviceIdProvider(this);
        // deviceId has to be set before any login is sent, because doLogin calls
        // deviceId.toString().
        deviceId = deviceIdProvider.getDeviceUuid();

    }

    private void initContinue() {
        context = this;
        tabIndex = getIntent().getIntExtra("tab", 0);
        if(tabIndex == ApiUrls.requestCodeTwentySeven){
            activityId = getIntent().getStringExtra("activityid");
        }
        // The helper is initialised before LoginLoader receives it, and onActivityResult later
        // forwards SSO results to its ssoHandler.
        thirdLoginHelper = new ThirdLoginHelper(this);
        thirdLoginHelper.init();
        loginRequest = new LoginLoader(this, thirdLoginHelper);
        loginRequest.setCallback(new LoginErrorCallback(this));
        initViews();
    }

    private void initClickListeners(){
        loginButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        doubanButton.setOnClickListener(this);
    }
    // 初始化界面控件
    private void initViews() {
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
        registerLink = (TextView) findViewById(R.id.tv_forget_re);
        registerLink.setOnClickListener(this);
        loginButton = (Button) findViewById(R.id.btn_login);
        phoneEdit = (EditText) findViewById(R.id.et_login_phone);
        // Prefills the phone field with the number that saveLoginInfo stored; a null or empty
        // value leaves the field blank.
        String mobile = PrefsHelper.getString(this, "MOBILE");
        if (mobile != null && mobile.length() > 0) {
            phoneEdit.setText(mobile);
        }
        passwordEdit = (EditText) findViewById(R.id.et_login_password);
        wechatButton = (Button) findViewById(R.id.bt_Wechat);
        qqButton = (Button) findViewById(R.id.bt_QQ);
        weiboButton = (Button) findViewById(R.id.bt_Weibo);
        doubanButton = (Button) findViewById(R.id.bt_Douban);

        backImage = (ImageView) findViewById(R.id.other_hand_back);
        backImage.setOnClickListener(this);
        //同时登录环信
        imLoginButton = (TextView) findViewById(R.id.login_im_btn);
        imLoginButton.setOnClickListener(this);
        outlineImButton = (TextView) findViewById(R.id.outline_im_btn);
        outlineImButton.setOnClickListener(this);
        smsLoginSwitch = (TextView) findViewById(R.id.tv_forget_sms_log);
        smsLoginSwitch.setOnClickListener(this);
        passwordLayout = (LinearLayout) findViewById(R.id.et_login_pass);
        smsLayout = (LinearLayout) findViewById(R.id.et_login_sms);
        smsCodeView = (TextView) findViewById(R.id.et_login_sms_password);
        getCodeButton = (TextView) findViewById(R.id.tv_login_getcheckcode);
        getCodeButton.setOnClickListener(this);
        // 60000 ms in total with 1000 ms ticks, so the button counts down in whole seconds for one
        // minute.
        codeTimer = new SmsCodeTimer(60000, 1000);
        smsRequest = new ObjectCallback(this);
        smsRequest.setCallback(new RegisterResultCallback(this));
    }


    private void initPermissions() {
        // Registers a LoginResultEventSubscriber through EventBusHelper, tied to this activity as
        // its component container.
        EventBusHelper.attachComponent(this, new LoginResultEventSubscriber(this)).register();
    }

    // 缓存登录信息
    void saveLoginInfo(ThirdLoginBean bean) {
        PrefsHelper.saveString(context, "TOKEN", bean.getToken());
        PrefsHelper.saveString(context, "USERID", bean.getResult().getId());
        PrefsHelper.saveString(context, "USERNAME", bean.getResult().getUserName());
        PrefsHelper.saveString(context, "MOBILE", bean.getResult().getMobile());
        PrefsHelper.saveString(context, "SEX", "" + bean.getResult().getSex());
        PrefsHelper.saveString(context, "level", "" + bean.getResult().getUserLevel());
        PrefsHelper.saveString(context, "WEIGHT", bean.getResult().getWeight());
        PrefsHelper.saveString(context, "BIRTH", bean.getResult().getBirth());
        PrefsHelper.saveString(context, "SCHOOL", bean.getResult().getSchool());
        PrefsHelper.saveString(context, "HEIGHT", bean.getResult().getHeight());
        PrefsHelper.saveString(context, "OCCUPATION", bean.getResult().getOccupation());
        PrefsHelper.saveString(context, "INTRODUCTION", bean.getResult().getIntroduction());
        PrefsHelper.saveString(context, "PROVINCE", bean.getResult().getProvince());
        PrefsHelper.saveString(context, "CITY", bean.getResult().getCity());
        PrefsHelper.saveString(context, "codeadd", bean.getResult().getRegionCode());
        PrefsHelper.saveString(context, "viptag", "" + bean.getResult().getVipTag());
        PrefsHelper.saveString(context, "viptime", bean.getResult().getEndDateStr());
        PrefsHelper.saveString(context, "easemobPwd", bean.getResult().getEasemobPwd());
        // 缓存个人资料的完整度
        PrefsHelper.saveString(context, "organizingdata", "" + bean.getResult().getFstatus());
        PrefsHelper.saveString(context, "email", "" + bean.getResult().getEmail());
        PrefsHelper.saveString(context, "constellation", "" + bean.getResult().getConstellation());
        PrefsHelper.saveString(context, "authtag", "" + bean.getResult().getIsAuth());
        // 语言
        PrefsHelper.saveString(context, "languages", "" + bean.getResult().getJsonLanguages());
        PrefsHelper.saveString(context, "statperformers", "" + bean.getResult().getStarGrade());
        PrefsHelper.saveString(context, "usertype", "" + bean.getResult().getUserType());
        PrefsHelper.saveString(context, "cstag", "" + bean.getResult().getCstag());
        // Nickname and avatar are written only when getFstatus() is not 1; otherwise the values
        // saved earlier stay in place.
        if (bean.getResult().getFstatus() != 1) {
            PrefsHelper.saveString(context, "NICKNAME", bean.getResult().getNickName());
            PrefsHelper.saveString(context, "HEADICON", bean.getResult().getHeadIcon());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.other_hand_back:
                // Tab 27 reopens CctvMainActivity; ApiUrls.requestCodeThousandOne reports
                // RESULT_OK to the caller; any other tab just closes.
                if (tabIndex == 27) {
                    startActivity(new Intent(getApplicationContext(), CctvMainActivity.class));
                    finish();
                    break;
                }else if(tabIndex == ApiUrls.requestCodeThousandOne){
                    setResult(RESULT_OK, new Intent());
                    finish();
                    break;
                }
                finish();
                break;

            case R.id.tv_forget_password:
                Intent pasIntent = new Intent();
                pasIntent.setClass(LoginActivity.this, ResetPasswordActivity.class);
                startActivity(pasIntent);
                break;
            case R.id.tv_login_getcheckcode:
                requestSmsCode();
                break;
            case R.id.btn_login:
                // This step only checks trimmed fields for emptiness and AppUtils.isMobileNumber;
                // doLogin then checks the lengths again on the untrimmed field text.
                if (smsLoginMode) {
                    phone = phoneEdit.getText().toString().trim();
                    password = smsCodeView.getText().toString().trim();
                    if (phone.equals("") || password.equals("")) {
                        ToastUtils.show(this, "手机号、验证码不能为空");
                    }else {
                        if (AppUtils.isMobileNumber(phone)) {
                            doLogin();
                        } else {
                            ToastUtils.show(this, "请输入正确的手机号码");
                        }
                    }
                } else {
                    phone = phoneEdit.getText().toString().trim();
                    password = passwordEdit.getText().toString().trim();
                    if (phone.equals("") || password.equals("")) {
                        ToastUtils.show(this, "密码不能有空格符号,请重新输入");
                    } else {
                        if (AppUtils.isMobileNumber(phone)) {
                            if (!password.isEmpty()) {
                                doLogin();
                            } else {
                                passwordEdit.setText("");
                                ToastUtils.show(this, "密码中不能有空格符号,请重新输入");
                            }
                        } else {
                            ToastUtils.show(this, "请输入正确的手机号码");
                        }
                    }
                }
                break;
            case R.id.tv_forget_re:
                Intent goRe = new Intent();
                goRe.setClass(LoginActivity.this, RegisterActivity.class);
                // Request code 1 is the value onActivityResult matches to route the user after a
                // successful registration.
                startActivityForResult(goRe, 1);
                break;
            case R.id.tv_forget_sms_log:
                // Swaps between password and SMS modes, toggling which input row is visible and
                // the switch's label.
                if (smsLoginMode) {
                    smsLoginMode = false;
                    smsLayout.setVisibility(View.GONE);
                    passwordLayout.setVisibility(View.VISIBLE);
                    smsLoginSwitch.setText("通过短信验证码登录");
                }else {
                    smsLoginMode = true;
                    smsLayout.setVisibility(View.VISIBLE);
                    passwordLayout.setVisibility(View.GONE);
                    smsLoginSwitch.setText("通过密码登录");
                }
                break;
            case R.id.login_im_btn://同时登录环信
                // Clears OrderFragment's static cachedItems when present, then fills the IM user
                // caches from PrefsHelper values.
                if (OrderFragment.cachedItems != null){
                    OrderFragment.cachedItems.clear();
                }
                EaseCurrentUserCache.getInstance().setNickname(PrefsHelper.getString(getApplicationContext(), "NICKNAME"));
                EaseCurrentUserCache.getInstance().setAvatarUrl(PrefsHelper.getString(getApplicationContext(), "HEADICON"));
                SessionManager.getInstance().setCurrentUserName(PrefsHelper.getString(getApplicationContext(), "USERID"));
                // Logs into EMClient with the USERID and easemobPwd written by saveLoginInfo; the
                // outcome goes to LoginImLoginCallback.
                EMClient.getInstance().login(PrefsHelper.getString(getApplicationContext(), "USERID"), PrefsHelper.getString(getApplicationContext(), "easemobPwd"), new LoginImLoginCallback(this));
                break;
            case R.id.outline_im_btn:
                SessionManager.getInstance().logout(false, new EmptyImCallback(this));
                break;
            case R.id.bt_QQ:
                // 执行QQ授权
                loginRequest.authorize(SHARE_MEDIA.QQ);
                progressDialog = new MaterialDialog.Builder(this).//
                        content("正在跳转登录页面").//
                        progress(true, 0).//
                        cancelable(true).//
                        show();
                break;
            case R.id.bt_Wechat:
                // 执行微信授权
                loginRequest.authorize(SHARE_MEDIA.WEIXIN);
                progressDialog = new MaterialDialog.Builder(this).//
                        content("正在跳转登录页面").//
                        progress(true, 0).//
                        cancelable(true).//
                        show();
                break;
            case R.id.bt_Weibo:
                // 执行微博授权
                loginRequest.authorize(SHARE_MEDIA.SINA);
                progressDialog = new MaterialDialog.Builder(this).//
                        content("正在跳转登录页面").//
                        progress(true, 0).//
                        cancelable(true).//
                        show();
                break;
        }

    }

    private void requestSmsCode() {
        // Reads the untrimmed field text, unlike onClick, and phone is overwritten before the
        // number format is checked.
        String phoneNumber = phoneEdit.getText().toString();
        if (AppUtils.isBlank(phoneNumber)) {
            ToastUtils.show(getApplicationContext(),"请输入手机号码");
        } else {
            phone = phoneNumber;
            if (AppUtils.isMobileNumber(phone)) {
                Map<String, String> params = new HashMap<String, String>();
                // The phone goes under the "channel" key; verifyType and scence take ApiUrls
                // constants converted to strings.
                params.put("channel", phone);
                params.put("verifyType", "" + ApiUrls.requestCodeTwo);
                params.put("scence", "" + ApiUrls.requestCodeFiftyEight);
                smsRequest.get(ApiUrls.verifyCodeUrl, RegisterBean.class, params, this);
            }else {
                ToastUtils.show(getApplicationContext(),"请输入正确的手机号");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SSO results must be passed to ssoHandler whatever the request code is, so this runs
        // before the registration check.
        if (thirdLoginHelper.ssoHandler != null) {
            // 使用SSO授权登录，则需要在onActivityResult中调用此句代码
            thirdLoginHelper.ssoHandler
                    .authorizeCallBack(requestCode, resultCode, data);
        }
        // Only the registration screen started with request code 1 leads to routing: tabs 3 and 1
        // open CctvMainActivity, 27 opens WelfareItemActivity with scane=1 and the saved
        // activityId while this screen stays open, requestCodeThousandOne returns RESULT_OK, and
        // any other tab closes.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (tabIndex == 3 ||tabIndex ==1 ) {
                startActivity(new Intent(this, CctvMainActivity.class));
                finish();
            } else if (tabIndex == 27) {
                Intent mintent = new Intent(getApplicationContext(), WelfareItemActivity.class);
                mintent.putExtra("scane", 1);
                mintent.putExtra("activityid", activityId);
                startActivity(mintent);
            }else if(tabIndex == ApiUrls.requestCodeThousandOne){
                setResult(RESULT_OK, new Intent());
                finish();
            }else {
                finish();
            }
        }
    }

    private void doLogin() {
        // Nothing is sent unless validateInput passes; that method also fills phone and secret.
        if (validateInput()) {
            progressDialog = new MaterialDialog.Builder(this).//
                    content("登录中...").//
                    progress(true, 0).//
                    cancelable(true).//
                    show();
            // secret is the MD5 hex of the password or the raw SMS code, and deviceId.toString()
            // gives the UUID text.
            loginRequest.login(phone, secret,
                    deviceId.toString(), smsLoginMode);
        }
    }

    private void showFieldError(EditText field, String errorInfo, boolean done) {
        field.requestFocus();
        ToastUtils.show(context, errorInfo);
    }

    /**
     * A labeled block lets each failed check break out with checkResult still false. Example:
     * phone 13800001111 (11 chars) with password abc12 (5 chars) fails and shows the 6-16 message;
     * abc123 passes and secret becomes its MD5 hex. In SMS mode 1234 passes but 12345 fails.
     */
    private boolean validateInput() {
        boolean checkResult = false;
        // 验证手机号码
        String phoneNumber = phoneEdit.getText().toString();
        CheckInput:
        {
            // Only blankness and a length of exactly 11 are checked here; the number format was
            // tested in onClick.
            if ((AppUtils.isBlank(phoneNumber)) || (phoneNumber.length() != 11)) {
                showFieldError(phoneEdit, "请输入正确的手机号码", false);
                break CheckInput;
            }
            phone = phoneNumber;
            if (smsLoginMode) {
                String smsCode = smsCodeView.getText().toString();
                if (AppUtils.isBlank(smsCode) || smsCode.length() != 4) {
                    smsCodeView.requestFocus();
                    ToastUtils.show(context, "请输入4位验证码");
                    break CheckInput;
                }
                secret = smsCode;
            } else {
                String passwordInput = passwordEdit.getText().toString();
                if (AppUtils.isBlank(passwordInput) || passwordInput.length() < 6) {
                    showFieldError(passwordEdit, "请输入6-16位密码", false);
                    break CheckInput;
                }
                // Password mode stores the MD5 hex digest in secret, not the typed text.
                secret = AppUtils.md5Hex(passwordInput);
            }
            checkResult = true;
        }
        return checkResult;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // With tab 27 this starts CctvMainActivity before closing.
        if (tabIndex == 27) {
            startActivity(new Intent(getApplicationContext(), CctvMainActivity.class));
            finish();
        }else {
            finish();
        }
    }

    /**
     * Each tick disables getCodeButton and shows the whole seconds left, for example 42500 ms left
     * gives 42秒; onFinish enables it again with the retry label.
     */
    class SmsCodeTimer extends CountDownTimer {
        public SmsCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeButton.setText("重新获取");
            getCodeButton.setClickable(true);
        }

        @Override
        public void onTick(long l) {
            getCodeButton.setClickable(false);
            getCodeButton.setText((l / 1000) + "秒");
        }
    }


}
