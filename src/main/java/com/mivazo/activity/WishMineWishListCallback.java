/*
 * Fills myItems from a loaded page of the user's own wishes. A true flag clears the list first, as
 * for a refresh; otherwise the new items are appended. It then hides the empty view when anything
 * is held and tells the adapter to redraw.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.WishListBean;
import com.mivazo.networks.request.WishListRequest;

class WishMineWishListCallback implements WishListRequest.WishListCallback {
    final WishMineActivity activity;

    WishMineWishListCallback(WishMineActivity wishMineActivity) {
        this.activity = wishMineActivity;
    }

    @Override
    public void onSuccess(WishListBean wishListBean, boolean b) {
        try {
            if (b) {
                activity.myItems.clear();
            }
            for (int i = 0; i < wishListBean.getResult().getDatas().size(); i++) {
                activity.myItems.add(wishListBean.getResult().getDatas().get(i));
            }
            // The check uses the accumulated list, not the new page. So an empty later page, after
            // earlier pages arrived, keeps the placeholder hidden.
            if (activity.myItems.size() > 0) {
                activity.myNullData.setVisibility(View.GONE);
            }
            activity.myAdapter.notifyDataSetChanged();
        } catch (java.lang.Exception e) {

        }
    }
}
