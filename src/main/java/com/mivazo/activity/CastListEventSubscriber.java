/*
 * Event subscriber for CastListBean events. Each event ends the pull-to-refresh animation and
 * tells the load-more container, from the loader's page info, whether the list is empty and
 * whether more pages remain.
 */
package com.mivazo.activity;

import com.mivazo.bean.CastListBean;
import com.mivazo.event.BaseEventSubscriber;

public class CastListEventSubscriber extends BaseEventSubscriber {
    final CastListActivity activity;

    CastListEventSubscriber(CastListActivity castListActivity) {
        activity = castListActivity;
    }

    public void onEvent(CastListBean castListBean) {
        activity.ptrFrame.refreshComplete();
        activity.loadMoreContainer.loadMoreFinish(activity.loader.getPageInfo().isEmpty(), activity.loader.getPageInfo().canLoadMore());
    }
}
