/*
 * Shows the recruitment menu with three entries, and onClick routes each entry by view id.
 * onCreate may first show a dialog that asks the user to complete their profile. The interview
 * badge is driven by the "interview" preference and is redrawn in onCreate and again in each
 * onResume. Opening the interview entry resets that preference to "0", so the badge is hidden when
 * the user comes back.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;

/**
 * 我的招募-activity
 * 
 * 
 */
public class MyOneiromancyActivity extends BaseActivity implements View.OnClickListener{
	private MyNormalTopBar topBar;
	
	/**
	 * 商务合作
	 */
	private RelativeLayout businessCooperationLayout;
	
	/**
	 * 我的面试
	 */
	private RelativeLayout mineInterviewLayout;

	private RelativeLayout willLayout;
	/**
	 * 面试信息
	 */
	private TextView interviewBadge;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_oneiromancy_activity);
		initTopBar();
		/*
		 * 资料未完善时提示去完善
		 */
		if (PrefsHelper.getString(MyApplication.appContext, "MOBILE").toString().equals("")&&!PrefsHelper.getStringOrDefault(getApplicationContext(),"USERFLAG","0").equals("0")) {
			ConfirmDialogs.showCancelableDialog(this, "温馨提示", "系统检测到您还未完善资料，完善后享受影视街更多服务", "去完善", "取消", new OneiromancyRegisterConfirmCallback(this), new OneiromancyCancelCallback(this));
		} 
		this.businessCooperationLayout = (RelativeLayout) findViewById(R.id.business_cooperation);
		this.businessCooperationLayout.setOnClickListener(this);

		this.mineInterviewLayout = (RelativeLayout) findViewById(R.id.fragment_mine_mx);
		this.mineInterviewLayout.setOnClickListener(this);
		this.willLayout = (RelativeLayout) findViewById(R.id.fragment_mine_will);
		this.willLayout.setOnClickListener(this);
		this.interviewBadge = (TextView) findViewById(R.id.fragment_mine_mx_no);
		// A missing or "0" interview value hides the badge; any other stored value, such as "3",
		// is shown as the badge text.
		if (PrefsHelper.getStringOrDefault(getApplicationContext(),
				"interview", "0").equals("0")) {
			interviewBadge.setVisibility(View.GONE);
		} else {
			interviewBadge.setVisibility(View.VISIBLE);
			interviewBadge.setText(PrefsHelper.getString(getApplicationContext(),
					"interview"));
		}
	}
	
	/**
	 * 刷新面试信息提示
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		// This repeats the onCreate check so that changes made on other screens, including the
		// reset in onClick, show up on return.
		if(PrefsHelper.getStringOrDefault(getApplicationContext(), "interview", "0").equals("0")){
			interviewBadge.setVisibility(View.GONE);
		}else{
			interviewBadge.setVisibility(View.VISIBLE);
			interviewBadge.setText(PrefsHelper.getString(getApplicationContext(), "interview"));
		}
	}
	/**
	 * Sets up the top bar.
	 */
	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("我的招募");
		topBar.setOnBackListener(new OneiromancyCloseListener(this));
	}

	@Override
	public void onClick(View v) {
		// A fresh Intent is built per click; only the will entry adds an extra.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.fragment_mine_will:
			// Passes source 1 to OrderActivity.
			intent.putExtra("source", 1);
			intent.setClass(getApplicationContext(), OrderActivity.class);
			startActivity(intent);
			break;
		case R.id.fragment_mine_mx:
			// The count is cleared before navigating, so the next onResume hides the badge.
			PrefsHelper.saveString(getApplicationContext(), "interview", "0");
			intent.setClass(getApplicationContext(),InterviewMessageActivtiy.class);
			startActivity(intent);
			break;
		case R.id.business_cooperation:
			intent.setClass(getApplicationContext(), ShowOneiromancyActivity.class);
			startActivity(intent);
			break;
		// Clicks from any other view do nothing.
		default:
			break;
		}
	}
}
