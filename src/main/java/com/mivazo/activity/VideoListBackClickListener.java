/*
 * Back button handler for the video list screen; a click simply finishes the activity.
 */
package com.mivazo.activity;

import android.view.View;

class VideoListBackClickListener implements View.OnClickListener {
	final VideoListviewActivity activity;
	VideoListBackClickListener(VideoListviewActivity activity){this.activity=activity;}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
