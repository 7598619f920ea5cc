/*
 * Sets the invite list footer text when loading starts and finishes, based on inviteApi's page
 * info and the users list. The waiting and error callbacks leave the footer unchanged.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class InviteLoadMoreUiHandler implements LoadMoreUIHandler {
    final NoticeDetInvite invite;

    InviteLoadMoreUiHandler(NoticeDetInvite noticeDetInvite) {
        invite = noticeDetInvite;
    }

    @Override
    public void onLoading(LoadMoreContainer loadMoreContainer) {
        // While page info is empty, the footer keeps its current text.
        if (invite.inviteApi.getPageInfo().size() != 0) {
            invite.footerText.setText("加载中...");
        }
    }

    @Override
    public void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean emptyResult, boolean hasMore) {
        // The checks run in order. With no more pages and data present, the end message is shown.
        // With no data at all, the footer is cleared. Otherwise, a page info size under 5 also
        // shows the end message, for example size 3 with canLoadMore true.
        if (!invite.inviteApi.getPageInfo().canLoadMore() && invite.inviteApi.getPageInfo().size() != 0) {
            invite.footerText.setText("没有更多了");
        } else if (invite.inviteApi.getPageInfo().size() == 0 && invite.users.size() == 0) {
            invite.footerText.setText("");
        } else if (invite.inviteApi.getPageInfo().size() < 5) {
            invite.footerText.setText("没有更多了");
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer loadMoreContainer) {
    }

        public void onLoadError(LoadMoreContainer loadMoreContainer, int i, String str) {
    }
}
