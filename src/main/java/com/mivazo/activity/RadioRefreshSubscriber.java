/*
 * Event subscriber that ends RadioActivity's pending refresh and load-more whenever a
 * RadioListBean event arrives. It hands the container the shared page info's isEmpty and
 * canLoadMore flags.
 */
package com.mivazo.activity;

import com.mivazo.bean.RadioListBean;
import com.mivazo.event.BaseEventSubscriber;

public class RadioRefreshSubscriber extends BaseEventSubscriber {

    private final RadioActivity radioActivity;

    RadioRefreshSubscriber(RadioActivity radioActivity) {
        this.radioActivity = radioActivity;
    }

    public void onEvent(RadioListBean bean) {
        radioActivity.ptrFrame.refreshComplete();
        radioActivity.loadMoreContainer.loadMoreFinish(radioActivity.listRequest.getPageInfo().isEmpty(),
                radioActivity.listRequest.getPageInfo().canLoadMore());
    }
}
