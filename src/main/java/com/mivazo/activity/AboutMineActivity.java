/*
 * Shows a profile screen with two tappable rows. When the user is not logged in, either row opens
 * LoginActivity instead. The follow row opens FocusFansActivity. The fans row sends a request
 * through a RaceLoader, and the response goes to AboutMineVipCallback. Leaving the screen with
 * back takes two presses: the first sets exitPending, shows a toast and starts a background thread
 * running ResetFlagRunnable.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivazo.R;
import com.mivazo.config2.ApiUrls;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

public class AboutMineActivity extends BaseActivity implements
		View.OnClickListener {

	private RaceLoader relationRequest;
	private RelativeLayout focusButton;
	RelativeLayout fansButton;
	/**
	 * It is volatile so that a write made on the background thread started in onBackPressed is
	 * seen by the UI thread.
	 */
	volatile boolean exitPending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_mine_activity);
		focusButton = (RelativeLayout) findViewById(R.id.about_mine_gz);
		focusButton.setOnClickListener(this);
		fansButton = (RelativeLayout) findViewById(R.id.about_mine_fs);
		fansButton.setOnClickListener(this);
		relationRequest = new RaceLoader(getApplicationContext());
		// The listener is attached once here, so every later requestUrl call from onClick reports
		// to the same callback.
		relationRequest.setListener(new AboutMineVipCallback(this));
	}

	@Override
	public void onBackPressed() {
		// The flag was set by an earlier press, so the pending toast is cancelled before the
		// screen closes.
		if(exitPending){
			ToastUtils.cancel();
			super.onBackPressed();
		}else{
			exitPending = true;
			ToastUtils.show(getApplicationContext(), "再按一次退出应用");
			new Thread(new ResetFlagRunnable(this)).start();
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_mine_gz:
			if (AppUtils.isLoggedIn(getApplicationContext())) {
				Intent intent = new Intent(getApplicationContext(),
						FocusFansActivity.class);
				// The extras are source 1 and the id saved under the USERID preference key.
				intent.putExtra("source", 1);
				intent.putExtra("id", PrefsHelper.getString(getApplicationContext(),
						"USERID"));
				startActivity(intent);
			} else {
				Intent loginIntent = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivity(loginIntent);
			}
			break;
		case R.id.about_mine_fs:
			if (AppUtils.isLoggedIn(getApplicationContext())) {
				// The row is made unclickable before the request, so more taps do nothing until it
				// is made clickable again.
				fansButton.setClickable(false);
				relationRequest.requestUrl(ApiUrls.mineVipInfoUrl);
			} else {
				Intent loginIntent = new Intent(getApplicationContext(),
						LoginActivity.class);
				startActivity(loginIntent);
			}
			break;

		default:
			break;
		}
	}

}
