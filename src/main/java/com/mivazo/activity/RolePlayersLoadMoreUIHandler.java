/*
 * Sets the load-more footer text from playersRequester's page info and the activity's players
 * list, ignoring the empty and hasMore flags passed in. It shows a loading label only when the
 * page info has items. When loading ends, it shows either an end-of-list label or a prompt that
 * depends on listType.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.TextView;

import com.mivazo.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class RolePlayersLoadMoreUIHandler implements LoadMoreUIHandler {

    final RolePlayersActivity activity;
    final View footerView;

    RolePlayersLoadMoreUIHandler(RolePlayersActivity activity, View footerView) {
        this.activity = activity;
        this.footerView = footerView;
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        // With empty page info, the footer text is left unchanged while loading.
        if (activity.playersRequester.getPageInfo().size() != 0) {
            ((TextView) footerView.findViewById(R.id.load_more_footer_text_view)).setText("加载中...");
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer loadMoreContainer) {

    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty,
                             boolean hasMore) {
        // When nothing more can load and the page info has items, the footer shows the end-of-list
        // text.
        if (!activity.playersRequester.getPageInfo().canLoadMore() && activity.playersRequester.getPageInfo().size() != 0) {
            ((TextView) footerView.findViewById(R.id.load_more_footer_text_view)).setText("没有更多了");
        } else {
            // If more can load and both lists have items, fewer than 5 items still shows
            // end-of-list (3 items, for example), while 5 or more leaves the text unchanged. If
            // either list is empty, listType 1 picks one prompt and any other value picks the
            // second.
            if (activity.playersRequester.getPageInfo().size() > 0 && activity.players.size() > 0) {
                if (activity.playersRequester.getPageInfo().size() < 5) {
                    ((TextView) footerView.findViewById(R.id.load_more_footer_text_view)).setText("没有更多了");
                }
            } else {
                ((TextView) footerView.findViewById(R.id.load_more_footer_text_view)).setText(
                        activity.listType == 1 ? "快来参与助演吧" : "快来参与竟演吧");
            }
        }
    }

        public void onLoadError(LoadMoreContainer loadMoreContainer, int i, String s) {

    }
}
