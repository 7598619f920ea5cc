/*
 * Pages more images into the grid as the user scrolls. It uses the same batches of 15 as the
 * load-more handler, and both add to the same displayed list.
 */
package com.mivazo.activity;

import android.widget.AbsListView;

import com.mivazo.bean.AtlasPageListBean;

import java.util.List;

class StillListScrollListener implements AbsListView.OnScrollListener {
    final StillListActivity activity;

    StillListScrollListener(StillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Paging is triggered only when scrolling stops and the last adapter position is visible.
        // Moving past the end does nothing.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                view.getLastVisiblePosition() == view.getCount() - 1) {
            //加载更多功能的代码
            if (activity.displayedItems.size() < activity.items.size()) {
                int nextPos = activity.displayedItems.size();
                // For example, with 20 items and 15 shown, 15+15 > 20, so items 15 to 19 are
                // added. With 0 shown, items 0 to 14 are added.
                if (activity.displayedItems.size() + 15 > activity.items.size()) {
                    List<AtlasPageListBean.ShouldPlayItemImgs> sl = activity.items.subList(nextPos, activity.items.size());
                    activity.displayedItems.addAll(sl);
                } else {
                    List<AtlasPageListBean.ShouldPlayItemImgs> sl = activity.items.subList(nextPos, nextPos + 15);
                    activity.displayedItems.addAll(sl);
                }
                activity.adapter.notifyDataSetChanged();
            } else {
                // When every item is already shown, the footer shows the end text and the adapter
                // is not notified.
                activity.footerText.setText("没有更多了");
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
