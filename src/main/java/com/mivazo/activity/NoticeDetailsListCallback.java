/*
 * Receives noticeRequest pages for MyNoticeDetailsActivity. It first stops the refresh and
 * load-more indicators, then replaces the notices on a refresh or appends them otherwise, and
 * redraws the adapter.
 */
package com.mivazo.activity;

import com.mivazo.bean.NoticeListBean;
import com.mivazo.networks.request.NoticeListRequest;

class NoticeDetailsListCallback implements NoticeListRequest.NoticeListCallback {

    final MyNoticeDetailsActivity activity;

    NoticeDetailsListCallback(MyNoticeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(NoticeListBean data, boolean refresh) {
        activity.ptrFrame.refreshComplete();
        activity.loadMoreContainer.loadMoreFinish(activity.noticeRequest.getPageInfo().isEmpty(),
                activity.noticeRequest.getPageInfo().canLoadMore());
        if (refresh) {
            activity.notices.clear();
        }
        activity.notices.addAll(data.getResult().getDatas());
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int type, String errorString){
        // On error the indicators still stop, so neither stays spinning, and the list keeps its
        // earlier rows.
        activity.ptrFrame.refreshComplete();
        activity.loadMoreContainer.loadMoreFinish(activity.noticeRequest.getPageInfo().isEmpty(),
                activity.noticeRequest.getPageInfo().canLoadMore());
    }

}
