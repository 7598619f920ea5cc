/*
 * Handles a pick in the type filter popup by storing the chosen value and indexes on the activity.
 * It then updates the type label and arrow, marks the chosen type entries, reapplies the search
 * filter and shows the loading helper.
 */
package com.mivazo.activity;

import android.graphics.Color;

import com.mivazo.R;
import com.mivazo.bean.AtlasAboutListBean;
import com.mivazo.popwind.SearchTypeMenuPopup;

//类型筛选列表选择
class SearchNoticeTypeSelectListener implements SearchTypeMenuPopup.SearchResultListener {

    SearchNoticeTypeSelectListener(SearchNoticeActivity activity) {
        this.activity = activity;
    }
    final SearchNoticeActivity activity;

    @Override
    public void onSelected(int x, int y, int z, String name) {
        // z goes into code, and code is sent as the second filter argument, between keyword and
        // page.
        activity.code = z;
        activity.moldX = x;
        activity.moldY = y;
        // Top-level index 0 is the "all types" entry, so it restores the default label in grey
        // instead of showing the picked name.
        if (activity.moldX != 0) {
            activity.moldNameText.setText(name);
            activity.moldNameText.setTextColor(Color.parseColor("#f21e4b"));
            activity.moldArrow.setBackgroundResource(R.drawable.wdy_up_down_show);
        } else {
            activity.moldNameText.setText("全部类型");
            activity.moldNameText.setTextColor(Color.parseColor("#666666"));
            activity.moldArrow.setBackgroundResource(R.drawable.wdy_up_down_show);
        }
        // Every parent and child flag is reset to 0, then only the chosen parent and its chosen
        // child get 1. For example, x=1 and y=0 mark item 1 and its first child, while x=0 marks
        // nothing.
        for (int i = 0; i < activity.aboutItems.size(); i++) {
            activity.aboutItems.get(i).setType(0);
            if (activity.moldX == i && i != 0) {//第一个全部类型，不做选中处理
                activity.aboutItems.get(i).setType(1);
            }
            int qq = activity.aboutItems.get(i).getChildren().size();
            for (int k = 0; k < qq; k++) {
                activity.aboutItems.get(i).getChildren().get(k).setType(0);
                if (activity.moldY == k && i != 0 && activity.moldX == i) {//第一个全部类型，不做选中处理
                    activity.aboutItems.get(i).getChildren().get(k).setType(1);
                }
            }
        }
        // The area choice kept in page is sent along with the new type, so both filters apply
        // together.
        activity.topicRequester.setFilter(activity.keyword, activity.code + "", activity.page + "");
        activity.searchTopHelper.show(activity, true);
    }
}
