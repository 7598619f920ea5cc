/*
 * Shows a non-cancelable dialog holding the message from the "msg" extra and three buttons, each
 * wired to a listener holding this activity. When the base class calls onPrepare, it clears
 * OrderFragment's cached items and fires the dialog_btn_enter_1 button as if it were tapped. The
 * back key is ignored, so the dialog has to be answered through its buttons.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.fragments.OrderFragment;

public class HaveLoginActivity extends BaseActivity {
	private String message;
	private Button enterButton;
	android.support.v7.app.AlertDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transparent_bg);
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
				HaveLoginActivity.this);
		View view = android.view.View.inflate(HaveLoginActivity.this,
				R.layout.dialog_check_password, null);
		TextView titleText = (TextView) view.findViewById(R.id.dialog_content);
		titleText.setText(getIntent().getStringExtra("msg"));
		view.findViewById(R.id.dialog_btn_enter).setOnClickListener(
				new HaveLoginClickListener(this));
		view.findViewById(R.id.dialog_btn_cancel).setOnClickListener(
				new LogoutClickListener(this));
		enterButton = (Button) view.findViewById(R.id.dialog_btn_enter_1);
		enterButton.setOnClickListener(new LoginClickListener(this));

		builder.setView(view);
		builder.setCancelable(false);
		dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onPrepare() {
		super.onPrepare();

		if (OrderFragment.cachedItems != null) {
			OrderFragment.cachedItems.clear();
		}

		// Relies on enterButton being set in onCreate, so onPrepare must not run before it.
		enterButton.performClick();

	}

	/**
	 * Left empty so the back key never closes this screen.
	 */
	@Override
	public void onBackPressed() {
		
	}
}
