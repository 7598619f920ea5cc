/*
 * Shows the detail of one invitation and lets the user act on it. onCreate reads the isvip flag
 * and the id from the intent, requests the detail URL with that id and the stored token, and hands
 * the reply to InterMsgdetLoadCallback. The detail text views and VIP areas are looked up in the
 * same method. Tapping become_vip opens VipWebActivity, and tapping is_yes_vip shows a two-choice
 * popup whose taps go to InterMsgdetClickListener.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.HomeListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;
import com.mivazo.widget.InterviewPopup;

import java.util.HashMap;
import java.util.Map;

public class InterMsgdetActivity extends BaseActivity implements View.OnClickListener {
	private MyNormalTopBar topBar;
	FrameLayout notVipLayout;
	ScrollView vipScroll;
	TextView nameText,timeText,addressText,perText,poText,remarkText,yesVipButton;
	private TextView becomeVipButton;
	private RaceLoader messageRequest;
	HomeListBean.User user;
	private boolean isVip=false;
	private String userId="";
	String token = "";
	private InterviewPopup messageMenu;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intermsgdet_activity);
		isVip = getIntent().getBooleanExtra("isvip",false);
		userId = getIntent().getStringExtra("id");
		messageRequest = new RaceLoader(getApplicationContext());
		messageRequest.setListener(new InterMsgdetLoadCallback(InterMsgdetActivity.this));
		// The request carries exactly two parameters: the invitation id from the intent and the
		// token stored in PrefsHelper.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id",userId);
		params.put("token", PrefsHelper.getString(getApplicationContext(),"TOKEN"));
		messageRequest.requestUrlWithParams(ApiUrls.meetDetailUrl, params);
		initTopBar();
		notVipLayout=(FrameLayout)findViewById(R.id.is_not_vip);
		yesVipButton=(TextView)findViewById(R.id.is_yes_vip);
		yesVipButton.setOnClickListener(this);
		becomeVipButton=(TextView)findViewById(R.id.become_vip);
		becomeVipButton.setOnClickListener(this);
		vipScroll=(ScrollView)findViewById(R.id.my_vip);
		nameText = (TextView) findViewById(R.id.intermsgdet_dy_name);
		timeText = (TextView) findViewById(R.id.intermsgdet_dy_time);
		addressText = (TextView) findViewById(R.id.intermsgdet_dy_add);
		perText=(TextView)findViewById(R.id.intermsgdet_dy_per);
		poText=(TextView)findViewById(R.id.intermsgdet_dy_po);
		remarkText=(TextView)findViewById(R.id.intermsgdet_dy_bz);

		// Built once with the application context and reused on every tap; only its two button
		// labels are set here.
		messageMenu=new InterviewPopup(getApplicationContext(),new InterMsgdetClickListener(InterMsgdetActivity.this));
		messageMenu.setEnterText("发送私信");
		messageMenu.setCancelText("拨打电话");


	}

	private void initTopBar(){

	    topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("邀请详情");
		topBar.setOnBackListener(new InterMsgdetBackListener(InterMsgdetActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.become_vip:
				startActivity(new Intent(getApplicationContext(),VipWebActivity.class));
				break;

			case R.id.is_yes_vip:
				// Shown centered in the window that holds the button, with no offset.
				messageMenu.showAtLocation(yesVipButton, Gravity.CENTER,0, 0);
				break;

			default:
				break;
		}
	}
}
