/*
 * Runs a password reset by SMS code: the user first asks for a verification code for a phone
 * number, then submits the phone, the code and a new password. Both requests go through one
 * ObjectCallback loader that reports back to this activity. onSuccess tells the two replies apart
 * by bean class: RegisterBean for the code request and MyRaceBean for the reset. A 60-second
 * CheckCodeTimer starts when a reply is accepted, locks the get-code view and shows the seconds
 * left. validateInputs fills encryptedPassword, and submitReset reads it only after that call
 * returns true.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivazo.R;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.bean.RegisterBean;
import com.mivazo.callbacks.ObjectCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.listener.ResponseListener;
import com.mivazo.networks.BaseVolleyCallback;
import com.mivazo.util.AppUtils;
import com.mivazo.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 重置密码
 */
public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener, ResponseListener<Object> {

    private ImageView backButton;
    private TextView getCodeView;
    private EditText phoneEdit;
    private EditText checkCodeEdit;
    private EditText passwordEdit;
    private Button loginButton;
    /**
     * Created once in initViews and started from onSuccess when the server accepts a request.
     */
    private CheckCodeTimer codeTimer;

    /**
     * One loader serves both requests, and its callback is this activity, so every reply lands in
     * onSuccess or onError.
     */
    private BaseVolleyCallback dataLoader;

    /**
     * 处理后的密码
     */
    private String encryptedPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initBackButton needs the layout set first, because findViewById only finds views of the
        // content set here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        initBackButton();

        // The loader gets its callback before the click listeners are bound, so no tap can send a
        // request on a loader that has nowhere to report.
        dataLoader = new ObjectCallback(this);
        dataLoader.setCallback(this);
        initViews();
        bindClickListeners();
    }

    private void initViews() {
        // 60000 ms in all, ticking every 1000 ms, so the view counts down whole seconds from about
        // 60 before onFinish frees it.
        codeTimer = new CheckCodeTimer(60000, 1000);
        getCodeView = (TextView) findViewById(R.id.tv_resetpassword_getcheckcode);
        phoneEdit = (EditText) findViewById(R.id.et_resetpassword_phone);
        checkCodeEdit = (EditText) findViewById(R.id.et_resetpassword_checkcode);
        passwordEdit = (EditText) findViewById(R.id.et_resetpassword_setpassword);
        passwordEdit.setHint("");
        loginButton = (Button) findViewById(R.id.btn_login);
    }

    private void initBackButton() {
        backButton = (ImageView) findViewById(R.id.other_hand_back);
        backButton.setOnClickListener(this);
    }

    private void bindClickListeners() {
        getCodeView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    /**
     * Checks the phone field before asking for an SMS code. A blank entry and a wrong mobile
     * format each get their own toast and send nothing. The reply is parsed as RegisterBean, which
     * steers it into the code branch of onSuccess.
     */
    private void requestCheckCode() {
        String mobileNum = phoneEdit.getText().toString();
        if (AppUtils.isBlank(mobileNum)) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_LONG).show();
        } else if (!AppUtils.isMobileNumber(mobileNum)) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
        } else {
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("channel", mobileNum);
            paramMap.put("verifyType", ApiUrls.requestCodeTwo + "");
            paramMap.put("scence", ApiUrls.requestCodeTwentyThree + "");
            this.dataLoader.get(ApiUrls.verifyCodeUrl, RegisterBean.class, paramMap, this);
        }
    }

    @Override
    public void onSuccess(Object result) {

        // Exact class comparison rather than instanceof, so a subclass of either bean would match
        // neither branch.
        if (result.getClass() == RegisterBean.class) {
            RegisterBean loadCheckCodeBean = (RegisterBean) result;
            int retCode = loadCheckCodeBean.retCode;
            String token = loadCheckCodeBean.token;
            String message = loadCheckCodeBean.result;
            // A reply with a blank token or blank result text counts as a code reply. With retCode
            // 0 and a null token the countdown starts; retCode 3 shows the server message. An
            // empty-string token with retCode 0 also shows the message, because the inner test
            // checks null, not blank. The screen closes only when both token and result are
            // non-blank.
            if (AppUtils.isBlank(token) || AppUtils.isBlank(message)) {
                if (retCode == 0 && token == null) {
                    codeTimer.start();
                    // The get-code view itself is locked by the timer's onTick, not here.
                    checkCodeEdit.setClickable(false);
                } else {
                    Toast.makeText(this, loadCheckCodeBean.getMessage(), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "", Toast.LENGTH_LONG).show();
                finish();
            }

        } else if (result.getClass() == MyRaceBean.class) {

            // 提交重置密码
            MyRaceBean retCodeBean = (MyRaceBean) result;
            // A positive retCode is an error, and its message is shown. Zero and negative values
            // both restart the countdown, and only zero closes the screen.
            if (retCodeBean.getRetCode() > 0) {
                Toast.makeText(this, retCodeBean.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                codeTimer.start();
                checkCodeEdit.setClickable(false);
                if (retCodeBean.getRetCode() == 0) {
                    Toast.makeText(this, "", Toast.LENGTH_LONG).show();
                    ResetPasswordActivity.this.finish();
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
    }

    /**
     * 清空输入框、获取焦点并提示.
     *
     * @param pet    需要填写字段的EditText
     * @param strTip 提示文本
     */
    private void showFieldError(EditText pet, String strTip, boolean isNum) {
        // Clears the field and moves focus to it before the toast, so the user retypes from empty.
        pet.setText("");
        pet.requestFocus();
        ToastUtils.show(getApplicationContext(), strTip);
    }

    /**
     * Checks phone, code and password in that order and stops at the first failure, so each
     * attempt clears only one field. For example, code "123" (3 characters) fails even when the
     * password is fine. On success it stores the MD5 hex of the untrimmed password for
     * submitReset. The phone format is checked only in requestCheckCode.
     */
    private boolean validateInputs() {
        boolean correct = false;
        String phone = phoneEdit.getText().toString();
        if (AppUtils.isBlank(phone)) {
            showFieldError(phoneEdit, "请输入手机号码", false);
            return correct;
        }
        String smsCode = checkCodeEdit.getText().toString();
        if (AppUtils.isBlank(smsCode) || smsCode.length() < 4) {
            showFieldError(checkCodeEdit, "验证码不正确", false);
            return correct;
        }
        String password = passwordEdit.getText().toString();
        if (AppUtils.isBlank(password) || password.length() < 6) {
            showFieldError(passwordEdit, "", false);
            return correct;
        }
        correct = true;
        encryptedPassword = AppUtils.md5Hex(password);
        return correct;
    }


    /**
     * 验证按钮重置点击
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.other_hand_back:
                this.finish();
                break;
            case R.id.btn_login:
                // Trimmed emptiness is tested first. Then trim removes only the ends, so " ab cdef
                // " is rejected for its inner space, while " abcdef " goes on to submitReset,
                // where validateInputs measures and hashes the untrimmed text.
                if (phoneEdit.getText().toString().trim().equals("") ||
                        checkCodeEdit.getText().toString().trim().equals("") ||
                        passwordEdit.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "手机号、验证码、密码不能为空", Toast.LENGTH_LONG).show();
                } else {
                    if (passwordEdit.getText().toString().trim().contains(" ")) {
                        passwordEdit.setText("");
                        Toast.makeText(getApplicationContext(), "密码中不能有空格符号,请重新输入", Toast.LENGTH_SHORT).show();
                    } else {
                        submitReset();
                    }
                }
                break;
            // 获取验证码
            case R.id.tv_resetpassword_getcheckcode:
                requestCheckCode();
                break;

            default:
                break;
        }
    }

    /**
     * 提交重置密码
     */
    private void submitReset() {
        // When validation fails nothing is sent; the failing field has already been cleared and a
        // toast shown.
        boolean isCorrect = validateInputs();

        if (isCorrect) {
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("mobile", phoneEdit.getText().toString());
            paramMap.put("newPassword", encryptedPassword);
            paramMap.put("verifyCode", checkCodeEdit.getText().toString());
            // The reply is parsed as MyRaceBean, which routes it to the reset branch of onSuccess.
            dataLoader.get(ApiUrls.forgetPwdUrl, MyRaceBean.class, paramMap, this);
        }
    }

    /**
     * 自定义定时器
     */
    class CheckCodeTimer extends CountDownTimer {

        /**
         * Drives the get-code view while the user waits. As an inner class it reaches getCodeView
         * on the activity directly.
         */
        public CheckCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeView.setText("");
            getCodeView.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeView.setClickable(false);
            // Integer division truncates: 45800 ms left shows 45.
            getCodeView.setText((millisUntilFinished / 1000) + "");

        }

    }
}
