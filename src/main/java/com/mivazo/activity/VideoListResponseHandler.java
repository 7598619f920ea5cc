/*
 * Applies video list responses to the screen. Success and error both end the refresh animation and
 * report page state to the load-more footer. A successful page is merged into videoList before the
 * adapter is notified.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.VideoListBean;
import com.mivazo.networks.request.VideoListRequest;

class VideoListResponseHandler implements VideoListRequest.VideoListCallbackListener {
	final VideoListviewActivity activity;
	VideoListResponseHandler(VideoListviewActivity activity){this.activity=activity;}

	@Override
	public void onPageLoaded(VideoListBean videoListBean, boolean isShowDailog) {
        activity.ptrFrame.refreshComplete();
		activity.loadMoreContainer.loadMoreFinish(activity.request.getPageInfo().isEmpty(), activity.request.getPageInfo().canLoadMore());
		// When isShowDailog is true, the new page replaces videoList instead of appending, and a
		// page of 1 to 9 items shows the end text at once.
		if (isShowDailog) {
			activity.videoList.clear();
			if (videoListBean.getResult().getDatas().size() < 10 && videoListBean.getResult().getDatas().size() > 0) {
				activity.footerText.setText("没有更多了");
			}
		}
		activity.videoList.addAll(videoListBean.getResult().getDatas());
		// An empty list after merging only sets the empty text; emptyView is hidden once any row
		// exists.
		if (activity.videoList.size() == 0) {
			activity.footerText.setText("暂时没有相关视频");
		}else{
			activity.emptyView.setVisibility(View.GONE);
		}
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(int code, String error_message) {
		activity.ptrFrame.refreshComplete();
		activity.loadMoreContainer.loadMoreFinish(activity.request.getPageInfo().isEmpty(), activity.request.getPageInfo().canLoadMore());
	}
}
