/*
 * On a PlayDetlWelfareBean event, closes the loading dialog and the refresh spinner of
 * XRankListActivity. It then tells the load-more container whether the current page info is empty
 * and whether more can be loaded; the bean itself is not read.
 */
package com.mivazo.activity;

import com.mivazo.bean.PlayDetlWelfareBean;
import com.mivazo.event.BaseEventSubscriber;

public class XRankListEventSubscriber extends BaseEventSubscriber {
    final XRankListActivity activity;

    XRankListEventSubscriber(XRankListActivity xRankListActivity) {
        activity = xRankListActivity;
    }

    public void onEvent(PlayDetlWelfareBean welfareBean) {
        activity.loadingDialog.dismiss();
        activity.ptrFrame.refreshComplete();
        // 加载更多的结束
        activity.loadMoreContainer.loadMoreFinish(activity.welfareListRequest.getPageInfo().isEmpty(), activity.welfareListRequest.getPageInfo().canLoadMore());

    }

}
