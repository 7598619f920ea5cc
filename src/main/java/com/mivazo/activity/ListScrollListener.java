/*
 * Decides, from the topic list's scroll position, whether the pull-to-refresh frame may intercept
 * touches, and reopens the search bar when the list returns to its very top. It shares canLoadMore
 * with PanelTouchListener; both flip that flag together with searchContainer's visibility.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ListScrollListener implements OnScrollListener {

    final OneiromancyFragmentActivity activity;

    ListScrollListener(OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // When a drag starts with the first row flush at the top, the frame is allowed to take
        // over so that a pull can begin.
        if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                && activity.topicListView.getFirstVisiblePosition() == 0) {
            View v = activity.topicListView.getChildAt(0);
            if (v != null && v.getTop() == 0) {
                activity.topicPtrFrame.setdisallowInterceptTouchEvent(false);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Interception is allowed only at the top and only with no ad items; with ads, or with any
        // scroll offset, the frame is told not to intercept so the list scrolls itself. Flipping
        // canLoadMore to true keeps it in step with the bar that is now visible.
        if (firstVisibleItem == 0 && activity.adItems.size() == 0) {
            View v = activity.topicListView.getChildAt(0);
            if (v != null) {
                if (v.getTop() == 0) {
                    activity.topicPtrFrame.setdisallowInterceptTouchEvent(false);
                    if (!activity.canLoadMore && activity.searchContainer.getVisibility() == View.GONE) {
                        activity.canLoadMore = !activity.canLoadMore;
                        activity.searchContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.topicPtrFrame.setdisallowInterceptTouchEvent(true);
                }
            }
        } else {
            activity.topicPtrFrame.setdisallowInterceptTouchEvent(true);
        }
    }
}
