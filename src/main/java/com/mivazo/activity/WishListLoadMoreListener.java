/*
 * Appends a further page of join records from a load-more request to WishListInfoActivity's
 * joinList and refreshes the adapter.
 */
package com.mivazo.activity;

import com.mivazo.bean.WishListInfoBean;

class WishListLoadMoreListener implements com.mivazo.networks.request.WishInfoRequest.WishInfoCallback {
    final WishListInfoActivity activity;

    WishListLoadMoreListener(WishListInfoActivity wishListInfoActivity) {
        activity = wishListInfoActivity;
    }

    @Override
    public void onSuccess(WishListInfoBean result, boolean isLoadMore) {
        // Completion state comes from joinListRequest's page info, not from this result.
        activity.loadMoreContainer.loadMoreFinish(activity.joinListRequest.getPageInfo().isEmpty(), activity.joinListRequest.getPageInfo().canLoadMore());
        // A null data list adds nothing, but the adapter is still notified, so the list shows only
        // the rows it already had.
        if(result.getResult().getDatas()!=null){
            activity.joinList.addAll(result.getResult().getDatas());
        }
        activity.listAdapter.notifyDataSetChanged();
    }

}
