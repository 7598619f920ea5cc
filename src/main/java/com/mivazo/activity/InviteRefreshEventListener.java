/*
 * On each invite list event, ends the pull-to-refresh animation and tells the load-more container
 * whether page info is empty and whether more pages remain.
 */
package com.mivazo.activity;

import com.mivazo.bean.DetInviteListBean;
import com.mivazo.event.BaseEventSubscriber;

public class InviteRefreshEventListener extends BaseEventSubscriber {
    final NoticeDetInvite invite;

    InviteRefreshEventListener(NoticeDetInvite noticeDetInvite) {
        invite = noticeDetInvite;
    }

    public void onEvent(DetInviteListBean detInviteListBean) {
        invite.refreshLayout.refreshComplete();
        invite.loadMoreContainer.loadMoreFinish(invite.inviteApi.getPageInfo().isEmpty(), invite.inviteApi.getPageInfo().canLoadMore());
    }
}
