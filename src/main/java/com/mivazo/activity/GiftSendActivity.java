/*
 * Shows one gift passed in as JSON, lets the user pick or type a count, and posts the gift to the
 * server. onCreate decodes the "data" extra into giftInfo. It then labels up to five preset count
 * buttons from the gift's count list, sets up the view for the gift's type, and only then creates
 * the sender. A tap on the send button builds the request from the intent's user id, customer id
 * and type plus the chosen count, and hands it to giftSender, whose callback handles the reply.
 * giftNum seeds the input field's first text and is also the send handler's fallback count.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.GiftItmeBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.ease.widget.EaseBaseActivity;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class GiftSendActivity extends EaseBaseActivity implements View.OnClickListener {
	private TextView contentText;
	private RaceLoader giftSender;
	private TextView sendButton;
	private ImageView giftImage;
	private RadioGroup numGroup;
	private LinearLayout numLayout;
	private ImageView backView;
	private ImageView clearView;
	EditText numInput;

	/**
	 * Starts at 1. It is the count sent when the input field is empty or not positive, and the
	 * send handler updates it after each send.
	 */
	int giftNum = 1;
	/**
	 * Sent unchanged as the "type" request parameter; it comes from the intent and defaults to 1.
	 */
	int type = 1;
	GiftItmeBean.ShouldPlayItemInfo giftInfo;
	private String userDataId;
	private String csUserId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift_send_activity);
		userDataId = getIntent().getStringExtra("userDataId");
		csUserId = getIntent().getStringExtra("agentCustomerId");
		type = getIntent().getIntExtra("type", 1);
		String giftInfoStr = getIntent().getStringExtra("data");
		// A missing or empty payload ends the screen at once; the return stops the view setup
		// below from reading a null giftInfo.
		if (giftInfoStr != null && !giftInfoStr.equals("")) {
			this.giftInfo = JSON.parseObject(giftInfoStr, GiftItmeBean.ShouldPlayItemInfo.class);
		} else {
			ToastUtils.show(getApplicationContext(), "数据出错，请稍候再尝试");
			finish();
			return;
		}
		backView = (ImageView) findViewById(R.id.gift_send_back);
		backView.setOnClickListener(this);
		clearView = (ImageView) findViewById(R.id.gift_send_clear);
		clearView.setOnClickListener(this);
		giftImage = (ImageView) findViewById(R.id.gift_send_image);
		contentText = (TextView) findViewById(R.id.gift_send_cont);
		numLayout = (LinearLayout) findViewById(R.id.gift_send_nubcont);
		numInput = (EditText) findViewById(R.id.gift_send_nub);
		numInput.setText(giftNum + "");
		// Puts the cursor after the digits so that typing appends to them.
		numInput.setSelection(numInput.getText().length());
		sendButton = (TextView) findViewById(R.id.gift_send);
		sendButton.setOnClickListener(this);
		numGroup = (RadioGroup) findViewById(R.id.gift_send_all);
		int length = this.giftInfo.getGiftNums().size();
		// Only the first min(size, 5) buttons of the group get labels and are made visible, so the
		// layout must hold at least that many RadioButton children. Example: a count list of 3
		// entries fills buttons 0 to 2.
		for (int i = 0; i < length && i < 5; i++) {
			RadioButton rb = (RadioButton) this.numGroup.getChildAt(i);
			rb.setText(this.giftInfo.getGiftNums().get(i) + "");
			rb.setVisibility(View.VISIBLE);
		}
		numGroup.setOnCheckedChangeListener(new GiftSendCountChangeListener(this));
		ImageLoader.getInstance().displayImage(this.giftInfo.getImgUrl(), giftImage, MyApplication.getDefaultOptions());
		// Type 2 gifts hide the count area and show a send prompt in dark text; any other type
		// shows the bare name in grey with the count area visible.
		if (this.giftInfo.getType() == 2) {
			this.contentText.setText("您将送出" + this.giftInfo.getName() + ",点击立即送给TA");
			this.contentText.setTextSize(14f);
			this.contentText.setTextColor(Color.parseColor("#333333"));
			this.numLayout.setVisibility(View.GONE);
		} else {
			this.contentText.setText(this.giftInfo.getName());
			this.contentText.setTextSize(14f);
			this.contentText.setTextColor(Color.parseColor("#999999"));
			this.numLayout.setVisibility(View.VISIBLE);
		}
		giftSender = new RaceLoader(getApplicationContext());
		giftSender.setListener(new GiftSendCallback(this));
	}

	/**
	 * An activity gets touch events only when no child view consumed them, so any such tap closes
	 * the screen without setting a result.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gift_send_back:
			finish();
			break;
		// Unlike back, this returns RESULT_OK with is_back set, so the caller can tell the two
		// exits apart.
		case R.id.gift_send_clear:
			Intent intent = new Intent();
			intent.putExtra("is_back", true);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.gift_send:
			// Nothing is sent when the target user id is empty.
			if (!userDataId.equals("")) {
				int num = 0;
				if (!numInput.getText().toString().trim().equals("")) {
					num = Integer.parseInt(numInput.getText().toString().trim());
				}
				Map<String, String> params = new HashMap<String, String>();
				params.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
				params.put("userId", userDataId);
				params.put("giftId", this.giftInfo.getId());
				// The sent count is the typed number. An empty or zero field falls back to giftNum,
				// which starts at 1; typing 20 sends 20.
				params.put("giftNum", (num > 0 ? num + "" : giftNum + ""));
				params.put("type", type + "");
				// A missing customer id is sent as an empty string rather than left out.
				params.put("csUserId", csUserId == null ? "" : csUserId);
				giftSender.requestUrlWithParams(ApiUrls.giftPresentUrl, params);
				// giftNum keeps the last count sent. After sending 20, typing 3 sends 3.
				giftNum = num > 0 ? num : giftNum;
			}
			break;
		}
	}

}
