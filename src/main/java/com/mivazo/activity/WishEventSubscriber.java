package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.WishCusBean;
import com.mivazo.event.BaseEventSubscriber;

/**
 * Event subscriber.
 * By defining a subscriber we can listen to the certain events.
 * Here when the data of wish page loaded we refill the page data.
 */

public class WishEventSubscriber extends BaseEventSubscriber {
    final WishActivity activity;

    WishEventSubscriber(WishActivity activity) {
        this.activity = activity;
    }

    public void onEvent(WishCusBean obj) {
        activity.refreshLayout.refreshComplete();
        activity.loadMoreContainer
                .loadMoreFinish(activity.wishRequest.getPageInfo().isEmpty(), activity.wishRequest.getPageInfo().canLoadMore());
        // Every loaded item is marked as praised before the adapter refreshes.
        for (int i = 0; i < obj.getResult().getDatas().size(); i++) {
            obj.getResult().getDatas().get(i).setIspraise(1);
        }
        // The empty-data layout is hidden once items arrive; an empty result leaves its visibility
        // unchanged.
        if (obj.getResult().getDatas().size() > 0) {
            activity.nullDataLayout.setVisibility(View.GONE);
        }
        activity.wishAdapter.notifyDataSetChanged();
    }
}
