/*
 * Shows an order QR code that an entertainer scans, reusing the zxing_activity layout in
 * display-only form. onCreate reads the "url", "cont" and "scane" extras, then sets the top bar
 * title and content text from "cont". It loads the image from "url" and picks the prompt text from
 * "scane". It hides the share and scan buttons. Tapping the image opens an enlarged popup when url
 * is non-empty.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.widget.ImagePopup;

/**
 * 订单二维码
 */
public class ZxingOrderActivity extends BaseActivity implements View.OnClickListener {

	private MyNormalTopBar topBar;
	private String url;
	private String content;
	/**
	 * Read from the "scane" extra with default 0; only the value 1 changes the prompt text.
	 */
	private int scanType = 0;
	private ImageView qrImage;
	private TextView contentText;
	private ImagePopup qrPopup;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zxing_image:
			// Clicks do nothing until url holds a non-empty string, so a missing "url" extra
			// leaves the image inert.
			if (url != null && !url.equals("")) {
				qrPopup = new ImagePopup(this, url);
				qrPopup.showAtLocation(qrImage, Gravity.CENTER, 0, 0);
			}
			break;
		case R.id.zxing:
			Intent intent = new Intent(getApplicationContext(), MipcaActivityCapture.class);
			startActivityForResult(intent, 100);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zxing_activity);
		// The extras are read before initTopBar because the top bar title is taken from content.
		url = getIntent().getStringExtra("url");
		content = getIntent().getStringExtra("cont");
		scanType = getIntent().getIntExtra("scane", 0);
		
		initTopBar();
		
		qrImage = (ImageView) findViewById(R.id.zxing_image);
		qrImage.setOnClickListener(this);
		// imageLoader and imageLoaderConfig are inherited from BaseActivity. The image is loaded
		// asynchronously from url.
		imageLoader.displayImage(url, qrImage, imageLoaderConfig);
		contentText = (TextView)findViewById(R.id.zxing_cont);
		contentText.setText(content);
		TextView tx_1=(TextView)findViewById(R.id.zxing_cont_1);
		tx_1.setVisibility(View.VISIBLE);
		// A value of 1 shows the "scan to confirm" prompt. Any other value, including the default
		// 0, shows the "scan to sign in" prompt.
		if(scanType==1){
			tx_1.setText("请艺人打开扫码确认");
		}else{
			tx_1.setText("请艺人打开扫码签到");
		}
		// The shared layout's share and scan buttons are hidden, so this screen only displays the
		// code.
		findViewById(R.id.zxing_share).setVisibility(View.GONE);
		findViewById(R.id.zxing).setVisibility(View.GONE);
	}

	private void initTopBar() {
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle(content);
		topBar.setOnBackListener(new ZxingOrderBackListener(this));
	}

}
