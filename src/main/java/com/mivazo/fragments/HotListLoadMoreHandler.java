/*
 * Updates HotListFragment's footer text as the load-more container reports progress. It judges
 * state from the page info of the static hotListRequest and from the fragment's shouldPlayItems
 * list.
 */
package com.mivazo.fragments;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class HotListLoadMoreHandler implements LoadMoreUIHandler {
    final HotListFragment hotListFragment;

    HotListLoadMoreHandler(HotListFragment hotListFragment) {
        this.hotListFragment = hotListFragment;
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        // The loading label appears only once the page info already holds items, so the first load
        // leaves the footer unchanged.
        if (HotListFragment.hotListRequest.getPageInfo().size() != 0) {
            this.hotListFragment.loadMoreText.setText("加载中...");
        }
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        // When more pages are possible or nothing has loaded, no page items and an empty
        // shouldPlayItems list get an empty-state message. One to four page items get the no-more
        // text, and five or more leave the text as is. When no more can load and items exist, the
        // no-more text is set.
        if (HotListFragment.hotListRequest.getPageInfo().canLoadMore() || HotListFragment.hotListRequest.getPageInfo().size() == 0) {
            if (HotListFragment.hotListRequest.getPageInfo().size() == 0 && this.hotListFragment.shouldPlayItems.size() == 0) {
                this.hotListFragment.loadMoreText.setText("不要放弃，我已经在来影视街的路上");
            } else if (HotListFragment.hotListRequest.getPageInfo().size() < 5 && HotListFragment.hotListRequest.getPageInfo().size() > 0) {
                this.hotListFragment.loadMoreText.setText("没有更多了");
            }
        } else {
            this.hotListFragment.loadMoreText.setText("没有更多了");
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
    }

        public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
    }
}
