/*
 * On a review query event, ends the pull-to-refresh on CommentsInformationActivity. It also tells
 * the load-more container whether the comment loader's page data is empty and whether another page
 * can load.
 */
package com.mivazo.activity;

import com.mivazo.bean.QueryReviewOneBean;
import com.mivazo.event.BaseEventSubscriber;

public class CommentsInfoEventSubscriber extends BaseEventSubscriber {
    final CommentsInformationActivity activity;

    CommentsInfoEventSubscriber(CommentsInformationActivity commentsInformationActivity) {
        activity = commentsInformationActivity;
    }

    public void onEvent(QueryReviewOneBean queryReviewOneBean) {
        activity.ptrFrame.refreshComplete();
        activity.loadMoreContainer.loadMoreFinish(activity.commentLoader.getPageInfo().isEmpty(), activity.commentLoader.getPageInfo().canLoadMore());
    }
}
