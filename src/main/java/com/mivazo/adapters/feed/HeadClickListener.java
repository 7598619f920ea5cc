/*
 * Opens the profile screen of a feed row's author when the avatar is tapped, passing the author's
 * user id from the item captured when the row was bound.
 */
package com.mivazo.adapters.feed;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.HotHeadActivity;
import com.mivazo.bean.TopicListBean;

// referenced by: com/mivazo/adapters/feed/FoundItemHolder

class HeadClickListener implements android.view.View.OnClickListener 
{

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(holder.context, HotHeadActivity.class);
        intent.putExtra("id", item.getUser().getUserId());
        // NEW_TASK lets the holder's context start the activity even when it is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        holder.context.startActivity(intent);
    }

    HeadClickListener(FoundItemHolder founditemholder, TopicListBean.TopicItemBean topicitembean)
    {
        holder = founditemholder;
        item = topicitembean;
    }

    final FoundItemHolder holder;
    final com.mivazo.bean.TopicListBean.TopicItemBean item;
}
