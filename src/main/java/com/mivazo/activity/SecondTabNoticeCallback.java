/*
 * Receives wish list pages for the second tab. It ends the refresh and load-more indicators,
 * replaces wishItems on a refresh or appends a later page, then shows either the list or the empty
 * layout and redraws. On error it only ends the indicators.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.NoticeListBean;
import com.mivazo.networks.request.NoticeListRequest.NoticeListCallback;

class SecondTabNoticeCallback implements NoticeListCallback {

    final OneiromancyFragmentActivity activity;

    SecondTabNoticeCallback(OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(NoticeListBean data, boolean isRefresh) {
        // The indicators are finished before the data is merged, using wishRequest's page info
        // rather than the new data.
        activity.wishPtrFrame.refreshComplete();
        activity.wishLoadMore.loadMoreFinish(
                activity.wishRequest.getPageInfo().isEmpty(), activity.wishRequest
                        .getPageInfo().canLoadMore());
        if (isRefresh) {
            activity.wishItems.clear();
        }
        activity.wishItems.addAll(data.getResult().getDatas());
        // Unlike the first tab, an empty result shows wishNullLayout and hides the list again, so
        // a refresh that returns nothing clears the screen.
        if (activity.wishItems.size() > 0) {
            activity.wishNullLayout.setVisibility(View.GONE);
            if (activity.wishListView.getVisibility() == View.GONE) {
                activity.wishListView.setVisibility(View.VISIBLE);
            }
        } else {
            activity.wishListView.setVisibility(View.GONE);
            activity.wishNullLayout.setVisibility(View.VISIBLE);
        }
        activity.wishAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int errorCode, String errorInfo) {
        activity.wishPtrFrame.refreshComplete();
        activity.wishLoadMore.loadMoreFinish(
                activity.wishRequest.getPageInfo().isEmpty(), activity.wishRequest
                        .getPageInfo().canLoadMore());
    }

}
