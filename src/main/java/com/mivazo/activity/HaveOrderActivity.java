/*
 * Shows a non-cancelable order prompt dialog that greets the user by the nickname stored in
 * preferences. The recommended-order button goes to OpenHotHeadClickListener and the acknowledge
 * button to DismissFinishClickListener, each given this activity.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.util.PrefsHelper;

public class HaveOrderActivity extends BaseActivity {
	android.support.v7.app.AlertDialog dialog;
	String message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transparent_bg);
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
				HaveOrderActivity.this);
		View view = android.view.View.inflate(HaveOrderActivity.this,
				R.layout.dialog_check_password, null);
		TextView textView = (TextView) view.findViewById(R.id.dialog_content);
		TextView titleView = (TextView) view.findViewById(R.id.dialog_titile);
		message = getIntent().getStringExtra("msg");
		// The greeting uses the stored NICKNAME preference, not the "msg" extra read just above.
		textView.setText("亲爱的" + PrefsHelper.getString(getApplicationContext(), "NICKNAME")
				+ "，您已经完成面谈订单，如果需要对艺人进行工作下单，建议您使用影视街进行担保交易，保障您的资金安全！");
		titleView.setText("订单提示");
		Button enterButton = (Button) view.findViewById(R.id.dialog_btn_enter);
		enterButton.setText("立即下单（推荐）");
		enterButton.setOnClickListener(new OpenHotHeadClickListener(this));
		Button cancelButton = (Button) view.findViewById(R.id.dialog_btn_cancel);
		cancelButton.setText("知道了");
		cancelButton.setOnClickListener(new DismissFinishClickListener(this));

		builder.setView(view);
		// Back presses and outside taps do not dismiss the dialog, so one of the two buttons has
		// to be used.
		builder.setCancelable(false);
		dialog = builder.create();
		dialog.show();
	}
}
