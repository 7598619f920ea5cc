/*
 * Opens the comments screen for the topic bound to a feed row, passing the topic id and
 * ApiUrls.requestCodeOne as the type.
 */
package com.mivazo.adapters.feed;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.CommentsActivity;
import com.mivazo.bean.TopicListBean;
import com.mivazo.config2.ApiUrls;

// referenced by: com/mivazo/adapters/feed/FoundItemHolder

class CommentClickListener implements android.view.View.OnClickListener 
{

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(holder.context, CommentsActivity.class);
        intent.putExtra("type", ApiUrls.requestCodeOne);
        // NEW_TASK allows starting from the holder's context even when it is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The item is the one captured when the row was bound; bindData creates a new listener on
        // each bind.
        intent.putExtra("topicId", item.getId());
        holder.context.startActivity(intent);
    }

    CommentClickListener(FoundItemHolder founditemholder, TopicListBean.TopicItemBean topicitembean)
    {
        holder = founditemholder;
        item = topicitembean;
    }

    final FoundItemHolder holder;
    final com.mivazo.bean.TopicListBean.TopicItemBean item;
}
