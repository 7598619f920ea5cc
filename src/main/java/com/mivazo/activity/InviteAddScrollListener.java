/*
 * Requests the next page of POIs when scrolling stops with the last list row visible.
 */
package com.mivazo.activity;

import android.widget.AbsListView;

/**
 * 上拉刷新
 */
class InviteAddScrollListener implements AbsListView.OnScrollListener {
    final InviteAddActivity activity;
    InviteAddScrollListener(InviteAddActivity a) { activity = a; }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                view.getLastVisiblePosition() == (view.getCount() - 1)) {
            if (activity.selectedPoi != null) {
                // selectedPoi is an extra row at index 0, so it is left out of the count.
                int size = activity.poiItems.size() - 1;
                // Only a positive multiple of ten search rows asks for more: 21 rows with a
                // located POI count as 20 and load page+1, while 15 stop.
                if (size == 0 || (size % 10) != 0) return;
            } else {
                if (activity.poiItems.size() == 0 || (activity.poiItems.size() % 10) != 0) return;
            }
            activity.requestPoiList(activity.page + 1);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) { }
}
