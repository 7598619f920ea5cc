/*
 * Back button handler for the video menu screen; a click finishes the activity.
 */
package com.mivazo.activity;

import android.view.View;

class VideoMenuBackClickListener implements View.OnClickListener {
	final VideoMenuActivity activity;
	VideoMenuBackClickListener(VideoMenuActivity activity){this.activity=activity;}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
