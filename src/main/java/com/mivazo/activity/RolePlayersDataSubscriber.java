/*
 * When player data arrives, this ends the pull-to-refresh animation. It also tells the load-more
 * container whether the paged data is empty and whether more can be loaded, reading both from
 * playersRequester's page info.
 */
package com.mivazo.activity;

import com.mivazo.bean.PlayDetlWelfareBean;
import com.mivazo.event.BaseEventSubscriber;

public class RolePlayersDataSubscriber extends BaseEventSubscriber {

    final RolePlayersActivity activity;

    RolePlayersDataSubscriber(RolePlayersActivity activity) {
        this.activity = activity;
    }

    public void onEvent(PlayDetlWelfareBean data) {
        activity.ptrFrame.refreshComplete();
        activity.loadMoreContainer.loadMoreFinish(
                activity.playersRequester.getPageInfo().isEmpty(),
                activity.playersRequester.getPageInfo().canLoadMore());
    }
}
