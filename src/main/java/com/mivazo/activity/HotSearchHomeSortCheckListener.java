/*
 * Turns the sort radio group into HotSearchHomeActivity's page value, each with its label: 1 for
 * smart sort, 2 for nearest and 3 for most popular. A search with the loading dialog runs only
 * when the value changes, so picking the current sort again just closes the popup, which is
 * dismissed in every case.
 */
package com.mivazo.activity;

import android.widget.RadioGroup;

import com.mivazo.R;

class HotSearchHomeSortCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	final HotSearchHomeActivity activity;
	
	HotSearchHomeSortCheckListener(HotSearchHomeActivity activity) {
		
		this.activity = activity;
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		switch (group.getCheckedRadioButtonId()) {

		case R.id.sex_search_sort_all_1:

			// page carries the sort mode as the last argument of search, e.g. picking nearest
			// passes 2 along with the current keyword, code and screen filters.
			if (activity.page != 1) {

				activity.page = 1;

				activity.moodsText.setText("智能排序");

				activity.loadingDialog.show(activity, true);
				activity.searchRequest.search(activity.keyword, activity.code,
						activity.screenType, activity.screenStyle,
						activity.screenSort, activity.screenAge, activity.page);

			}

			break;

		case R.id.sex_search_sort_man_1:

			if (activity.page != 2) {

				activity.page = 2;

				activity.moodsText.setText("离我最近");

				activity.loadingDialog.show(activity, true);
				activity.searchRequest.search(activity.keyword, activity.code,
						activity.screenType, activity.screenStyle,
						activity.screenSort, activity.screenAge, activity.page);

			}

			break;

		case R.id.sex_search_sort_woman_1:

			if (activity.page != 3) {

				activity.page = 3;

				activity.moodsText.setText("人气最高");

				activity.loadingDialog.show(activity, true);
				activity.searchRequest.search(activity.keyword, activity.code,
						activity.screenType, activity.screenStyle,
						activity.screenSort, activity.screenAge, activity.page);

			}

			break;

		}

		activity.moodPopup.dismiss();

	}
	
}
