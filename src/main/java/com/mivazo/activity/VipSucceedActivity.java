/*
 * Screen shown after VIP is opened, offering the next certification step. onCreate requests
 * rankAccertUrl with a response handler bound to this activity, and a tap on the certify text
 * routes by certifyType, certifyState and content.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.RaceLoader;

public class VipSucceedActivity extends BaseActivity implements View.OnClickListener{

	private MyNormalTopBar topBar;
	TextView okText;
	TextView certifyText;
	private RaceLoader request;
	/**
	 * Starts at 0, so a tap before it changes takes the sacen 2 branch.
	 */
	int certifyType;
	/**
	 * Matters only when certifyType is 2. It starts at 0, so that case passes is_gr false until
	 * the value changes.
	 */
	int certifyState;
	/**
	 * Passed as "cont" in both sacen 3 branches, and null until assigned.
	 */
	String content;
	ImageView notCertifiedIcon;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_succeed_activity);
		initTopBar();
		request = new RaceLoader(getApplicationContext());
		request.setListener(new VipSucceedResponseHandler(this));
		request.requestUrl(ApiUrls.rankAccertUrl);
		okText = (TextView) findViewById(R.id.vip_succeed_ok);
		certifyText = (TextView) findViewById(R.id.vip_succeed_cer);
		// The certify text is clickable from creation, before any response to the request has
		// arrived.
		certifyText.setOnClickListener(this);
		notCertifiedIcon = (ImageView) findViewById(R.id.vip_not_rz);
	}
	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		// Sets the top bar's background drawable before its title and back listener.
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setTitle("开通VIP会员");
		topBar.setOnBackListener(new VipSucceedBackClickListener(this));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vip_succeed_cer:
			// certifyType 1 closes the screen, 10 (not yet certified) opens the certification form, and
			// 0 passes sacen 2. For 2, sacen 3 is passed with content, and is_gr is true only when
			// certifyState is 1. Any other value does nothing.
			if(certifyType == 1){
				finish();
			}else if(certifyType == 10){
				Intent intent = new Intent(getApplicationContext(), EnterpriseCertificationActivity.class);
				startActivity(intent);
			}else if(certifyType == 0){
				Intent intent = new Intent(getApplicationContext(), CertificationAboutActivity.class);
				intent.putExtra("sacen", 2);
				startActivity(intent);
			}else if(certifyType == 2){
				if(certifyState == 1){
					Intent intent = new Intent(getApplicationContext(), CertificationAboutActivity.class);
					intent.putExtra("sacen", 3);
					intent.putExtra("is_gr", true);
					intent.putExtra("cont", content);
					startActivity(intent);
				}else{
					Intent intent = new Intent(getApplicationContext(), CertificationAboutActivity.class);
					intent.putExtra("sacen", 3);
					intent.putExtra("is_gr", false);
					intent.putExtra("cont", content);
					startActivity(intent);
				}
			}
			break;
		default:
			break;
		}
	}
}
