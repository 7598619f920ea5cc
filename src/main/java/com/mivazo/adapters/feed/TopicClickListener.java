/*
 * Opens the activity topic screen for the activity attached to a feed row's item, passing its
 * activity id. bindData sets this listener only when the item has an activity, so getActivity was
 * non-null at bind time.
 */
package com.mivazo.adapters.feed;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.ActivityTopic;
import com.mivazo.bean.TopicListBean;

// referenced by: com/mivazo/adapters/feed/FoundItemHolder

class TopicClickListener implements android.view.View.OnClickListener 
{

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(holder.context, ActivityTopic.class);
        intent.putExtra("activityId", item.getActivity().getActivityId());
        holder.context.startActivity(intent);
    }

    TopicClickListener(FoundItemHolder founditemholder, TopicListBean.TopicItemBean topicitembean)
    {
        holder = founditemholder;
        item = topicitembean;
    }

    final FoundItemHolder holder;
    final com.mivazo.bean.TopicListBean.TopicItemBean item;
}
