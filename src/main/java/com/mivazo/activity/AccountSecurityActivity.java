/*
 * Shows the account-and-security screen. The nickname and mobile number are read from the NICKNAME
 * and MOBILE preferences, and tapping the password row is handled by ChangePasswordClickListener.
 * The top bar gets a title and a back listener.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.util.PrefsHelper;

public class AccountSecurityActivity extends BaseActivity {

	private MyNormalTopBar topBar;
	private TextView nameText;
	private TextView phoneText;
	private RelativeLayout passwordLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_security_activity);
		initTopBar();
		nameText = (TextView) findViewById(R.id.account_security_activity_name);
		// The values are read only once, in onCreate, so a change to these preferences while the
		// screen is open is not shown.
		nameText.setText(PrefsHelper.getString(this, "NICKNAME"));
		phoneText = (TextView) findViewById(R.id.account_security_activity_phone);
		phoneText.setText(PrefsHelper.getString(this, "MOBILE"));
		passwordLayout = (RelativeLayout) findViewById(R.id.account_security_activity_pass);
		passwordLayout.setOnClickListener(new ChangePasswordClickListener(this));
	}

	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("账号与安全");
		topBar.setOnBackListener(new AccountSecurityBackListener(this));
	}

}
