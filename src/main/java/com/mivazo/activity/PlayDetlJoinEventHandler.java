/*
 * Event-bus subscriber that marks an actor as joined when a join result arrives.
 */
package com.mivazo.activity;

import com.mivazo.bean.ReviewBean;
import com.mivazo.event.BaseEventSubscriber;

public class PlayDetlJoinEventHandler extends BaseEventSubscriber {

    final PlayDetlOneActivity activity;

    PlayDetlJoinEventHandler(PlayDetlOneActivity activity) {
        this.activity = activity;
    }

    public void onEvent(ReviewBean reviewBean) {
        // A nonzero retCode returns early without touching the list or the adapter.
        if (reviewBean.getRetCode() != 0) {
            return;
        }
        String payId = reviewBean.getResult();
        // The result string is matched against actor ids, and only the first match is flagged.
        // With no match the adapter still refreshes.
        for (int i = 0; i < activity.actors.size(); i++) {
            if (activity.actors.get(i).getId().equals(payId)) {
                activity.actors.get(i).setHasJoin(true);
                break;
            }
        }
        activity.roleAdapter.notifyDataSetChanged();
    }
}
