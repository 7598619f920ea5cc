/*
 * Forwards the container's load-more trigger to playersRequester. This is the same requester that
 * RolePlayersRefreshHandler refreshes and whose page info the footer text is built from.
 */
package com.mivazo.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class RolePlayersLoadMoreHandler implements LoadMoreHandler {

    final RolePlayersActivity activity;

    RolePlayersLoadMoreHandler(RolePlayersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        activity.playersRequester.loadMore();
    }
}
