/*
 * Changes the account password. submitPasswordChange checks that all three fields are filled and
 * at least six characters long after trimming. It compares the MD5 hex of the old password with
 * the stored PASSWORD value and requires the new and confirm fields to match. It then sends the
 * MD5 hex of the new password through PasswordChangeLoader, whose result goes to
 * ChangePasswordResultCallback.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivazo.R;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.PasswordChangeLoader;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

/**
 * 修改密码
 * 
 */
public class ChangePasswordActivity extends BaseActivity {

	private PasswordChangeLoader changePasswordRequest;
	private MyNormalTopBar topBar;

	/**
	 * 原密码
	 */
	private EditText oldPasswordInput;
	/**
	 * 填写修改密码
	 */
	private EditText newPasswordInput;
	/**
	 * 再次填写修改密码
	 */
	private EditText confirmPasswordInput;

	/**
	 * 修改按钮
	 */
	private TextView confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepasswrod);

		initTopBar();

		oldPasswordInput = (EditText) findViewById(R.id.et_old_pw);
		newPasswordInput = (EditText) findViewById(R.id.et_update_pw);
		confirmPasswordInput = (EditText) findViewById(R.id.et_confirm_pw);

		confirmButton = (TextView) findViewById(R.id.mideify_infio_ok);
		confirmButton.setOnClickListener(new ChangePasswordSubmitListener(this));

	}

	/**
	 * Checks run in order, and each failure shows a toast and stops: empty field, length below six
	 * (e.g. "12345" with five characters), empty stored PASSWORD, wrong old password, then new and
	 * confirm not matching.
	 */
	final void submitPasswordChange() {

		String oldpasswd = oldPasswordInput.getText().toString().trim();
		String newpasswd = newPasswordInput.getText().toString().trim();
		String confirmpasswd = confirmPasswordInput.getText().toString().trim();

		// 判断密码
		if (TextUtils.isEmpty(oldpasswd) || TextUtils.isEmpty(newpasswd) || TextUtils.isEmpty(confirmpasswd)) {
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (newpasswd.length() < 6 || oldpasswd.length() < 6
				|| confirmpasswd.length() < 6) {
			Toast.makeText(this, "密码不能小于6位数", Toast.LENGTH_SHORT).show();
			return;
		}

		// 当前密码
		String oldpawString = AppUtils.md5Hex(oldpasswd);

		// 原来密码
		String PASSWORD = PrefsHelper.getString(getApplicationContext(),
				"PASSWORD");

			// 判断是否第三方登录 如果是原来密码为空
			if (TextUtils.isEmpty(PASSWORD)) {
				Toast.makeText(this, "你当前是第三方登录,不能修改密码", Toast.LENGTH_SHORT).show();
				return;
			}


		// 如果原密码
		if (oldpawString.equals(PASSWORD)) {

			// Reached only when the hashed old password equals the stored value, so the stored
			// PASSWORD is compared as an MD5 hex string.
			if (!(newpasswd.equals(confirmpasswd))) {
				ToastUtils.show(getApplicationContext(), "二次密码输入不一致,请重新输入");

			} else {
				// 加密
				String newpassword = AppUtils.md5Hex(confirmpasswd);
				// A new loader is built on each submission; the hash of confirmpasswd is sent,
				// which equals newpasswd at this point.
				changePasswordRequest = new PasswordChangeLoader(this);		
				changePasswordRequest.setListener(new ChangePasswordResultCallback(this));
				changePasswordRequest.changePassword(newpassword);

			}
		} else {
			ToastUtils.show(getApplicationContext(), "原密码输入错误,请重新输入");
		}

	}

	private void initTopBar() {

		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("修改密码");
		topBar.setOnBackListener(new ChangePasswordCloseListener(this));
	}

}
