/*
 * Joins a wish group whose id arrives in the id extra: the top bar's submit button hands off to
 * AddWishSubmitClickListener, and replies from the WishReplyRequest go to AddWishJoinCallback.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.mivazo.R;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.WishReplyRequest;

/**
 * 描述:加入星愿团
 */
public class AddWishInfo extends BaseActivity {
	
	private MyNormalTopBar topBar;
	
	String groupId = "";
	EditText phoneEditText;

	WishReplyRequest requester;
	boolean isReady = true;
	boolean isSaving = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_wish_info);
		groupId = getIntent().getStringExtra("id");
		initTopBar();
		phoneEditText = (EditText) findViewById(R.id.et_login_phone);
		requester = new WishReplyRequest(getApplicationContext());
		// The callback is attached in onCreate, before any submit tap can send a request.
		requester.setListener(new AddWishJoinCallback(this));
	}
	
	private void initTopBar(){
		topBar = (MyNormalTopBar) findViewById(R.id.issueTopic_tb);
		topBar.setTitle("加入星愿团");
		topBar.setOnBackListener(new AddWishCloseClickListener(this));
		topBar.setTopicReleaseVisibility("提交");
		topBar.setTopicReleaseListener(new AddWishSubmitClickListener(this));
	}
}
