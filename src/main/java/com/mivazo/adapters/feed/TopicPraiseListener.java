/*
 * Handles a praise tap by recording its topic as the owner's praisedItem and then submitting a
 * praise for that topic's id.
 */
package com.mivazo.adapters.feed;

import android.view.View;

import com.mivazo.bean.TopicListBean;
import com.mivazo.config2.ApiUrls;

class TopicPraiseListener implements View.OnClickListener {
    final FoundItemHolder owner;
    final TopicListBean.TopicItemBean topicItem;

    TopicPraiseListener(FoundItemHolder owner, TopicListBean.TopicItemBean topicItem) {
        this.owner = owner;
        this.topicItem = topicItem;
    }

    @Override
    public void onClick(View v) {
        // Assigned before the request so that praisedItem names this topic when the request goes
        // out.
        owner.praisedItem = topicItem;
        owner.praiseRequest.submitPraise(ApiUrls.requestCodeOne, topicItem.getId(), "1");
    }
}
