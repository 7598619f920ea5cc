/*
 * Applies each VIP list response to the VIP activity. It closes the refresh and load-more
 * indicators, rebuilds the ad banner on refresh, appends rows and toggles the empty view. A
 * failure only closes the indicators.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.VipActivityListBean;
import com.mivazo.networks.request.VipActivityListRequest;

class VipListCallback implements VipActivityListRequest.VipActivityListCallback {

	final VIPActivity activity;

	VipListCallback(VIPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(VipActivityListBean bean, boolean isRefresh) {
		activity.ptrFrame.refreshComplete();
		activity.loadMoreContainer.loadMoreFinish(activity.vipRequest.getPageInfo().isEmpty(), activity.vipRequest.getPageInfo().canLoadMore());
		// A refresh clears rows, ads and banner URLs together, so none of them mixes data from two
		// loads. imageUrls is filled in adItems order, so banner image i belongs to adItems[i],
		// the index VipAdClickListener receives.
		if(isRefresh) {
			activity.items.clear();
			activity.adItems.clear();
			activity.imageUrls.clear();
			if (bean.getResult().getData().getAdvertises() != null
					&& bean.getResult().getData().getAdvertises().size()>0) {
				activity.adItems.addAll(bean.getResult().getData().getAdvertises());
				for (int i = 0; i < activity.adItems.size(); i++) {
					activity.imageUrls.add(activity.adItems.get(i).getImgUrl());
				}
				activity.flashView.setImageUris(activity.imageUrls);
				// The header is added only when none is attached, so repeated refreshes never add
				// it twice. It is present exactly when adItems is non-empty, which
				// VipItemClickListener relies on for its position offset.
				if (activity.listView.getHeaderViewsCount() == 0) {
					activity.listView.addHeaderView(activity.headerView);
				}
			}else {
				activity.listView.removeHeaderView(activity.headerView);
			}
		}
		activity.items.addAll(bean.getResult().getDatas());
		
		if(activity.items.size() > 0){
			activity.emptyView.setVisibility(View.GONE);
		}else {
			activity.emptyView.setVisibility(View.VISIBLE);
		}

		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(int errorCode, String msgError) {
		activity.ptrFrame.refreshComplete();
		activity.loadMoreContainer.loadMoreFinish(activity.vipRequest.getPageInfo().isEmpty(), activity.vipRequest.getPageInfo().canLoadMore());
	}


}
