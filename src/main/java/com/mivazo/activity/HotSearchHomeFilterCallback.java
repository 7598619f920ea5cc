/*
 * Applies a pick from the search type popup to HotSearchHomeActivity and reruns the search. The
 * outer index is kept in latitude and the inner index in longitude. A non-zero outer index shows
 * the picked label in red, and 0 restores the grey all-types label. The atlas tree is then
 * re-marked before the loading dialog opens and the search starts.
 */
package com.mivazo.activity;

import android.graphics.Color;

import com.mivazo.R;
import com.mivazo.popwind.SearchTypeMenuPopup;

class HotSearchHomeFilterCallback implements SearchTypeMenuPopup.SearchResultListener {
	
	final HotSearchHomeActivity activity;
	
	HotSearchHomeFilterCallback(HotSearchHomeActivity activity) {
		
		this.activity = activity;
		
	}

	@Override
	public void onSelected(int postion, int pos, int type, String selectStr) {
		
		activity.screenType = type;
		
		activity.latitude = postion;
		
		activity.longitude = pos;

		if (activity.latitude != 0) {
			
			activity.distanceText.setText(selectStr);
			activity.distanceText.setTextColor(Color.parseColor("#f21e4b"));
			activity.distanceImage.setBackgroundResource(R.drawable.wdy_up_down_2);

		} else {

			activity.distanceText.setText("全部类型");
			activity.distanceText.setTextColor(Color.parseColor("#666666"));
			activity.distanceImage.setBackgroundResource(R.drawable.wdy_up_down);

		}

		for (int i = 0; i < activity.atlasList.size(); i++) {

			activity.atlasList.get(i).setType(0);

			// Every node is reset to 0 first. Only the picked group and its picked child get type
			// 1, and group 0 is never marked. For example, pick (2,1) marks group 2 and its child
			// 1, while pick (0,x) leaves everything at 0.
			if (activity.latitude == i && i != 0) {

				activity.atlasList.get(i).setType(1);

			}

			int countPos = activity.atlasList.get(i).getChildren().size();

			for (int v = 0; v < countPos; v++) {

				activity.atlasList.get(i).getChildren().get(v).setType(0);

				if (activity.longitude == v && i != 0
						&& activity.latitude == i) {

					activity.atlasList.get(i).getChildren().get(v).setType(1);

				}

			}

		}

		activity.loadingDialog.show(activity, true);
		activity.searchRequest.search(activity.keyword, activity.code,
				activity.screenType, activity.screenStyle, activity.screenSort,
				activity.screenAge, activity.page);

	}
	
}
