/*
 * Requests the next page of join entries when the list reaches its end. The page number comes from
 * how many entries WishListInfoActivity already holds, with ten entries to a page.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class WishListInfoLoadMoreHandler implements LoadMoreHandler {
    final WishListInfoActivity activity;

    WishListInfoLoadMoreHandler(WishListInfoActivity wishListInfoActivity) {
        this.activity = wishListInfoActivity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Only sizes that are whole multiples of ten request more. 20 entries gives page 20/10+1 =
        // 3, and 0 entries gives page 1. 23 entries means the last page was short, so nothing is
        // requested.
        if (activity.joinList.size() == 10) {
            activity.joinListRequest.loadWishPage(activity.objectId, 2);
        } else if ((activity.joinList.size() % 10) == 0) {
            activity.joinListRequest.loadWishPage(activity.objectId, ((activity.joinList.size() / 10) + 1));
        }
    }
}
