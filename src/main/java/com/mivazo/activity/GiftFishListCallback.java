/*
 * Feeds each page from the gift-fish list request into MyGiftFishActivity's shared items list,
 * then redraws its adapter. A refresh page clears the list first, and later pages append after the
 * existing entries.
 */
package com.mivazo.activity;

import com.mivazo.bean.MygiftfishListBean;
import com.mivazo.networks.request.MygiftfishListRequest;

class GiftFishListCallback implements MygiftfishListRequest.MygiftfishListCallback {

    final MyGiftFishActivity activity;

    GiftFishListCallback(MyGiftFishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(MygiftfishListBean data, boolean refresh) {
        if (refresh) {
            activity.items.clear();
        }
        activity.items.addAll(data.getResult().getDatas());
        activity.adapter.notifyDataSetChanged();
    }

}
