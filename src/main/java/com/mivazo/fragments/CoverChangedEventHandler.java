/*
 * Reports the outcome of a cover-image change to the user as a toast in HotListFragment's
 * activity.
 */
package com.mivazo.fragments;

import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.ResultEvent;
import com.mivazo.util.ToastUtils;

public class CoverChangedEventHandler extends BaseEventSubscriber {
    final HotListFragment hotListFragment;

    CoverChangedEventHandler(HotListFragment hotListFragment) {
        this.hotListFragment = hotListFragment;
    }

    public void onEvent(ResultEvent event) {
        // Code 0 means success and shows a fixed success message. Any other code shows the event's
        // own message text.
        if (event.code == 0) {
            ToastUtils.show(this.hotListFragment.getActivity(), "更改封面图成功，请下拉刷新查看！");
        } else {
            ToastUtils.show(this.hotListFragment.getActivity(), event.message);
        }
    }
}
