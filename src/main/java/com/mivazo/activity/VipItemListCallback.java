/*
 * Applies each page loaded for the VIP item screen to the activity's shared items list, footer
 * text, title and empty view. Both loading indicators are closed first, whether the load succeeded
 * or failed.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.HotAndSouListBean;
import com.mivazo.networks.request.HotAndSouLoader;

class VipItemListCallback implements HotAndSouLoader.Listener {

	final VIPItemActivity activity;
	
	VipItemListCallback(VIPItemActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(final HotAndSouListBean talkListBean, boolean isCleanCache) {
		activity.ptrFrame.refreshComplete();
		activity.loadMoreContainer.loadMoreFinish(activity.listRequest.getPageInfo().isEmpty(), activity.listRequest.getPageInfo().canLoadMore());
		// A clean-cache result replaces the list, while any other result is appended. A replacing
		// page of 1 to 9 rows is treated as the last page, so the footer shows 没有更多了.
		if (isCleanCache) {
			activity.items.clear();
			
			if (talkListBean.getResult().getDatas().size() < 10 &&
					talkListBean.getResult().getDatas().size() > 0) {
				activity.footerText.setText("没有更多了");
			}
			
			if (activity.title == null || activity.title.equals("")) {
				activity.topBar.setTitle(talkListBean.getResult().getData().getName());
			}
		}
		
		activity.items.addAll(talkListBean.getResult().getDatas());

		if(activity.items.size()==0){
			activity.emptyView.setVisibility(View.VISIBLE);
		} else {
			// Keeps that end marker. For example, a clean-cache page of 7 rows skips this branch
			// and stays at 没有更多了, while any appended page, even a short one, resets the footer to
			// 加载中.
			if (!isCleanCache || talkListBean.getResult().getDatas().size() >= 10) {
				activity.footerText.setText("加载中");
			}
			activity.emptyView.setVisibility(View.GONE);
		}

		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int errorCode, String msgError) {
		activity.ptrFrame.refreshComplete();
		activity.loadMoreContainer.loadMoreFinish(activity.listRequest.getPageInfo().isEmpty(), activity.listRequest.getPageInfo().canLoadMore());
	}

}
