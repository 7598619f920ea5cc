/*
 * Handles a pick in the area filter popup by storing the chosen value and indexes on the activity.
 * It then updates the area label and arrow, marks the chosen entries, reapplies the search filter
 * and shows the loading helper.
 */
package com.mivazo.activity;

import android.graphics.Color;

import com.mivazo.R;
import com.mivazo.bean.AtlasAddListBean;
import com.mivazo.popwind.SearchMenuPopup;

/**
 * 搜索通告区域筛选列表选择
 */
class SearchNoticeAreaSelectListener implements SearchMenuPopup.SearchSelectListener {

    SearchNoticeAreaSelectListener(SearchNoticeActivity activity) {
        this.activity = activity;
    }

    final SearchNoticeActivity activity;

    @Override
    public void onSelected(int x, int y, int z, String name) {
        // z goes into page, and page is sent as the third filter argument after keyword and code.
        activity.page = z;
        activity.addX = x;
        activity.addY = y;
        // Top-level index 0 is the "all areas" entry, so it restores the default label in grey
        // instead of showing the picked name.
        if (activity.addX != 0) {
            activity.addNameText.setText(name);
            activity.addNameText.setTextColor(Color.parseColor("#f21e4b"));
            activity.addArrow.setBackgroundResource(R.drawable.wdy_up_down_show);
        } else {
            activity.addNameText.setText("全部地区");
            activity.addNameText.setTextColor(Color.parseColor("#666666"));
            activity.addArrow.setBackgroundResource(R.drawable.wdy_up_down_show);
        }
        // Every parent and child flag is reset to 0, then only the chosen parent and its chosen
        // child get 1. For example, x=2 and y=1 mark item 2 and its child 1, while x=0 marks
        // nothing.
        for (int i = 0; i < activity.addItems.size(); i++) {
            activity.addItems.get(i).setType(0);
            if (activity.addX == i && i != 0) {//第一个全部地区，不做选中处理
                activity.addItems.get(i).setType(1);
            }
            int qq = activity.addItems.get(i).getChildren().size();
            for (int k = 0; k < qq; k++) {
                activity.addItems.get(i).getChildren().get(k).setType(0);
                if (activity.addY == k && i != 0 && activity.addX == i) {//第一个全部地区，不做选中处理
                    activity.addItems.get(i).getChildren().get(k).setType(1);
                }
            }
        }
        // Both numeric filters become strings by concatenation with "".
        activity.topicRequester.setFilter(activity.keyword, activity.code + "", activity.page + "");
        activity.searchTopHelper.show(activity, true);
    }
}
