/*
 * TimerTask whose run calls finishRefresh2 on the given MyPullRefreshView; a Timer runs it on its
 * background thread.
 */
package com.mivazo.widget;

import java.util.TimerTask;

class PullRefreshTimerTask extends TimerTask {

    PullRefreshTimerTask(MyPullRefreshView myPullRefreshView) {
        refreshView = myPullRefreshView;
    }

    public void run() {
        refreshView.finishRefresh2();
    }

    final MyPullRefreshView refreshView;
}
