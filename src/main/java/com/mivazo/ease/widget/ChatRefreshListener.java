/*
 * Pull-to-refresh handler that waits 600 ms and then runs LoadMoreMessagesTask, to load older
 * messages, on a Handler bound to the thread calling onRefresh.
 */
package com.mivazo.ease.widget;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final EaseChatFragment fragment;

    ChatRefreshListener(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new LoadMoreMessagesTask(this), 600);
    }
}
