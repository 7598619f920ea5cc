package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class VideoRaceCallback implements RaceLoader.RaceListener {

	final VideoActivity activity;
	
	VideoRaceCallback(VideoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRaceLoaded(MyRaceBean myRaceBean) {
		ToastUtils.show(activity.getApplicationContext(), myRaceBean.getMessage());
		// Only when state is 1 does the activity return RESULT_OK with an empty intent and
		// close; other values leave it open.
		if (activity.state == 1) {
			Intent intent = new Intent();
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

	@Override
	public void onError(int errorCode, String msgError) {
		ToastUtils.show(activity.getApplicationContext(), msgError);
	}
	
}
