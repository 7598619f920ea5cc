/*
 * Handles taps on the share popup of AboutMeActivity. Every tap first passes the activity's share
 * title, URL and image to its share helper, then acts on the tapped view's id, and always
 * dismisses the popup at the end.
 */
package com.mivazo.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.mivazo.R;
import com.mivazo.util.ToastUtils;

class AboutMeMenuClickListener implements View.OnClickListener {

	final AboutMeActivity activity;

	AboutMeMenuClickListener(AboutMeActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		
		activity.shareHelper.share(activity, activity.mainLayout, v, activity.shareTitle,
				 "        ", activity.shareUrl, activity.shareImage);
		
		switch (v.getId()) {

		case R.id.story_collect_layout:
			
			// Type 4 copies the share URL to the clipboard and toasts a copied message; any other
			// type only shows the collect toast.
			if (activity.type == 4) {
				
				ClipboardManager c = (ClipboardManager) activity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				
				c.setText(activity.shareUrl);
				
				ToastUtils.show(activity, "复制成功");
				
			} else {
				
				ToastUtils.show(activity, "收藏成功");
				
			}

			break;

		case R.id.story_collect_report:

			ToastUtils.show(activity, "举报成功");

			break;

		}

		activity.sharePopup.dismiss();

	}

}
