/*
 * Reacts to each HotListBean event by telling the load-more footer whether the page data is empty
 * and whether more pages remain, both read from the data loader.
 */
package com.mivazo.activity;

import com.mivazo.bean.HotListBean;
import com.mivazo.event.BaseEventSubscriber;

public class HotEventSubscriber extends BaseEventSubscriber {
    final HotActivity activity;

    HotEventSubscriber(HotActivity activity) {
        this.activity = activity;
    }

    public void onEvent(HotListBean bean) {
        activity.loadMoreContainer.loadMoreFinish(
                activity.dataLoader.getPageInfo().isEmpty(),
                activity.dataLoader.getPageInfo().canLoadMore());
    }
}
