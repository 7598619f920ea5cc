/*
 * Opens a screen with type 6 and the path of the item's first video when the video cover is
 * tapped. bindData sets this listener only when the item has at least one video, so index 0
 * existed at bind time.
 */
package com.mivazo.adapters.feed;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.AboutMeActivity;
import com.mivazo.bean.TopicListBean;

// referenced by: com/mivazo/adapters/feed/FoundItemHolder

class VideoClickListener implements android.view.View.OnClickListener 
{

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(holder.context, AboutMeActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("url", item.getVideos().get(0).getVideoPath());
        holder.context.startActivity(intent);
    }

    VideoClickListener(FoundItemHolder founditemholder, TopicListBean.TopicItemBean topicitembean)
    {
        holder = founditemholder;
        item = topicitembean;
    }

    final FoundItemHolder holder;
    final com.mivazo.bean.TopicListBean.TopicItemBean item;
}
