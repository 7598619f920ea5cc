/*
 * Handles taps in the video grid. When the list belongs to the signed-in user, it opens
 * VideoActivity for a result with the item's image, URL and id. Otherwise it opens
 * VideoMenuActivity with just the video URL.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivazo.util.PrefsHelper;

class VideoListItemClickListener implements AdapterView.OnItemClickListener {
	final VideoListviewActivity activity;
	VideoListItemClickListener(VideoListviewActivity activity){this.activity=activity;}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Taps at or past videoList size, such as on a footer cell, are ignored.
		if (position < activity.videoList.size()) {
			// Compares the screen's userId with the USERID stored in prefs, so userId must be
			// non-null here.
			if (activity.userId.equals(PrefsHelper.getString(activity.getApplicationContext(), "USERID"))) {
				// deleteId records the tapped item's id on the activity before VideoActivity
				// starts with request code 10001.
				activity.deleteId = activity.videoList.get(position).getId();
				Intent intent = new Intent(activity.getApplicationContext(), VideoActivity.class);
				intent.putExtra("video_image", activity.videoList.get(position).getVideo().getImagePath());
				intent.putExtra("video_url", activity.videoList.get(position).getVideo().getVideoPath());
				intent.putExtra("video_id", activity.videoList.get(position).getId());
				intent.putExtra("scane", 1);
				activity.startActivityForResult(intent, 10001);
			}else{
				Intent intent = new Intent(activity.getApplicationContext(), VideoMenuActivity.class);
				intent.putExtra("video_url", activity.videoList.get(position).getVideo().getVideoPath());
				activity.startActivity(intent);
			}
		}
	}
}
