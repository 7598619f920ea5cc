/*
 * TimerTask that calls finishRefresh2 on the given MyPullRefreshView; a Timer runs it on the
 * timer's own thread, not the UI thread.
 */
package com.mivazo.widget;

import java.util.TimerTask;

class PullRefreshDelayTask extends TimerTask {

    PullRefreshDelayTask(MyPullRefreshView myPullRefreshView) {
        refreshView = myPullRefreshView;
    }

    public void run() {
        refreshView.finishRefresh2();
    }

    final MyPullRefreshView refreshView;
}
