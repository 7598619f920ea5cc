/*
 * Receives topic list pages for the first tab: a refresh replaces topicItems, a later page is
 * appended, and the adapter is told to redraw. On error it only ends the pull and load-more
 * indicators, using the request's page info.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.NoticeListBean;
import com.mivazo.networks.request.NoticeListRequest.NoticeListCallback;

class FirstTabNoticeCallback implements NoticeListCallback {

    final OneiromancyFragmentActivity activity;

    FirstTabNoticeCallback(OneiromancyFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(NoticeListBean data, boolean isRefresh) {
        if (isRefresh) {
            activity.topicItems.clear();
        }

        activity.topicItems.addAll(data.getResult().getDatas());
        // The empty layout is hidden once any item exists, but it is never shown again here.
        if (activity.topicItems.size() > 0) {
            activity.topicNullLayout.setVisibility(View.GONE);
        }
        activity.topicAdapter.notifyDataSetChanged();
        // Only on the first load, an empty result clears cityCode, reloads with it and labels the
        // area 全国 (whole country); isFirstLoad is cleared first, so this fallback runs at most
        // once.
        if (activity.isFirstLoad) {
            activity.isFirstLoad = false;
            if (activity.topicItems.size() == 0) {
                activity.cityCode = "";
                activity.shouldPlayRequest.loadByArea(activity.cityCode);
                activity.hotAddText.setText("全国");
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorInfo) {
        activity.topicPtrFrame.refreshComplete();
        activity.topicLoadMore.loadMoreFinish(activity.shouldPlayRequest.getPageInfo()
                .isEmpty(), activity.shouldPlayRequest.getPageInfo().canLoadMore());
    }
}
