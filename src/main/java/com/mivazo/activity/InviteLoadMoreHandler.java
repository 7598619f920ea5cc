/*
 * When the load-more container asks for more, calls inviteApi.loadMore() to fetch the next page of
 * invites.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class InviteLoadMoreHandler implements LoadMoreHandler {
    final NoticeDetInvite invite;

    InviteLoadMoreHandler(NoticeDetInvite noticeDetInvite) {
        invite = noticeDetInvite;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        invite.inviteApi.loadMore();
    }
}
