/*
 * Shows the city and title passed in as intent extras above an edit box for a detailed address.
 * Saving and going back are handled by listener classes given this activity. detailEdit is
 * package-visible, so the save listener in the same package can read what was typed.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.customviews.MyNormalTopBar;

public class InviteAddDelActivity extends BaseActivity {
	private MyNormalTopBar topBar;
	private Intent intent;
	private TextView cityText;
	private TextView titleText;
	EditText detailEdit;
	private TextView submitButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_add_del_activity);
		
		initTopBar();
		
		intent = getIntent();
		cityText = (TextView) findViewById(R.id.add_del_city);
		cityText.setText(intent.getStringExtra("city"));
		titleText = (TextView) findViewById(R.id.add_del_title);
		titleText.setText(intent.getStringExtra("title"));
		detailEdit = (EditText) findViewById(R.id.add_del_cont);
		submitButton = (TextView) findViewById(R.id.add_del_btn);
		submitButton.setOnClickListener(new InviteAddDelSaveListener(this));
	}
	
	private void initTopBar(){
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle("详细地址");
		topBar.setOnBackListener(new InviteAddDelCloseListener(this));
			
	}
	
}
