/*
 * Reacts to a MyOrderListBean event by ending the pull-to-refresh animation. It then tells the
 * load-more container whether the loader's page info is empty and whether more pages can load.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyOrderListBean;
import com.mivazo.event.BaseEventSubscriber;

public class MyOrderFinishEventSubscriber extends BaseEventSubscriber {
    final MyOrderFinishActivity activity;
    MyOrderFinishEventSubscriber(MyOrderFinishActivity activity) {
        this.activity = activity;
    }

    public void onEvent(MyOrderListBean bean) {
        this.activity.ptrFrame.refreshComplete();
        this.activity.loadMoreContainer.loadMoreFinish(this.activity.orderListLoader.getPageInfo().isEmpty(), this.activity.orderListLoader.getPageInfo().canLoadMore());
    }
}
