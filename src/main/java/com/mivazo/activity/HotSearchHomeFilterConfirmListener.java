/*
 * Applies the screen popup's choices to HotSearchHomeActivity on confirm. The popup's sex, age and
 * distance indexes are stored as screenStyle, screenSort and screenAge. A new search runs only
 * when at least one of them differs from the stored value, and the popup is dismissed either way.
 */
package com.mivazo.activity;

import android.graphics.Color;
import android.view.View;

import com.mivazo.R;

class HotSearchHomeFilterConfirmListener implements View.OnClickListener {
	
	final HotSearchHomeActivity activity;
	
	HotSearchHomeFilterConfirmListener(HotSearchHomeActivity activity) {
		
		this.activity = activity;
		
	}

	@Override
	public void onClick(View v) {

		int nowStyle = activity.screenPopup.getSexIndex();
		int nowSort = activity.screenPopup.getAgeIndex();
		int nowAge = activity.screenPopup.getDistanceIndex();

		if (nowStyle != activity.screenStyle || nowSort != activity.screenSort
				|| nowAge != activity.screenAge) {

			activity.screenStyle = nowStyle;
			activity.screenSort = nowSort;
			activity.screenAge = nowAge;

			// All three indexes at 0 mean no screen filter, shown in grey with the plain arrow;
			// any non-zero index turns the label red.
			if (activity.screenStyle == 0 && activity.screenSort == 0
					&& activity.screenAge == 0) {

				activity.screenText.setTextColor(Color.parseColor("#666666"));
				activity.handScreenImage
						.setBackgroundResource(R.drawable.wdy_up_down);

			} else {

				activity.screenText.setTextColor(Color.parseColor("#f21e4b"));
				activity.handScreenImage
						.setBackgroundResource(R.drawable.wdy_up_down_2);

			}

			// A changed screen filter drops the type pick: screenType returns to 0 and the type
			// label to its grey default, so the search covers all types.
			activity.hasMore = true;
			activity.screenType = 0;
			activity.distanceText.setText("全部类型");
			activity.distanceText.setTextColor(Color.parseColor("#666666"));
			activity.distanceImage.setBackgroundResource(R.drawable.wdy_up_down);

			activity.loadingDialog.show(activity, true);
			activity.searchRequest.search(activity.keyword, activity.code,
					activity.screenType, activity.screenStyle,
					activity.screenSort, activity.screenAge, activity.page);

		}

		activity.screenPopup.dismiss();

	}
	
}
