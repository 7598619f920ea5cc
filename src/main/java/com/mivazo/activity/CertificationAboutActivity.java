/*
 * Shows the result of a certification request: a "sacen" extra of 2 loads the success layout, and
 * 3 loads the failure layout, which adds the reason from the "cont" extra and a resubmit button.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.StarReloadRequest;

/**
 * 认证结果
 * 
 */
public class CertificationAboutActivity extends BaseActivity {

	private MyNormalTopBar topBar;

	/**
	 * 提交按钮
	 */
	private TextView ensureButton;
	/***
	 * 提交失败原因
	 */
	private TextView contentText;
	StarReloadRequest certificationRequest;
	private int resultState = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only 2 and 3 choose a layout; the value is 1 when the extra is absent.
		resultState = getIntent().getIntExtra("sacen", 1);
		if (resultState == 2) {
			setContentView(R.layout.certification_about_activity_succeed);
		} else if (resultState == 3) {
			setContentView(R.layout.certification_about_activity_failure);
		}

		initTopBar();
		// The ensure button and reason text are looked up only for state 3, as they belong to the
		// failure layout.
		if (resultState == 3) {
			ensureButton = (TextView) findViewById(R.id.certification_about_ensure);
			ensureButton.setOnClickListener(new CertificationAboutSubmitListener(this));
		}
		
		if (resultState == 3) {
			contentText = (TextView) findViewById(R.id.certification_about_cont);
			contentText.setText(getIntent().getStringExtra("cont"));
		}

	}

	private void initTopBar() {

		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("申请认证");
		topBar.setOnBackListener(new CertificationAboutCloseListener(this));
	}

}
