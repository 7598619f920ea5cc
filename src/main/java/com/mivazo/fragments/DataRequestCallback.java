package com.mivazo.fragments;

import com.mivazo.bean.HotAndSouListBean;
import com.mivazo.event.BaseEventSubscriber;

/**
 * Event subscriber of the home list (written for HotListFragment, which names it; no split-out
 * class existed): any list result ends the pull refresh and updates the load-more footer from the
 * loader's page info.
 */
public class DataRequestCallback extends BaseEventSubscriber {
    final HotListFragment hotListFragment;

    DataRequestCallback(HotListFragment hotListFragment) {
        this.hotListFragment = hotListFragment;
    }

    public void onEvent(HotAndSouListBean bean) {
        hotListFragment.pullToRefreshFrame.refreshComplete();
        if (HotListFragment.hotListRequest != null) {
            hotListFragment.loadMoreContainer.loadMoreFinish(
                    HotListFragment.hotListRequest.getPageInfo().isEmpty(),
                    HotListFragment.hotListRequest.getPageInfo().canLoadMore());
        }
    }
}
