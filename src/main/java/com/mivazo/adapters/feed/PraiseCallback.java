/*
 * Handles the result of a feed row's praise request. On success with return code 0, it sets the
 * praised item's hasPraise and praise count and shows the server message. It refreshes the row's
 * icon, count and animation only if that row still shows the item. Other return codes are ignored,
 * and an error with code 800 opens the login screen.
 */
package com.mivazo.adapters.feed;

import android.content.Intent;
import android.view.animation.AnimationUtils;

import com.mivazo.R;
import com.mivazo.activity.LoginActivity;
import com.mivazo.bean.PraiseBean;
import com.mivazo.bean.TopicListBean;
import com.mivazo.networks.request.PraiseRequest;
import com.mivazo.util.ToastUtils;

class PraiseCallback implements com.mivazo.networks.request.PraiseRequest.PraiseCallback 
{

    // praise 为 1 表示点赞成功，赞数量加一；为 0 表示取消点赞，赞数量减一（不小于 0）
    @Override
    public void onSuccess(PraiseBean praisebean)
    {
        // count starts at 0, so unpraising an item whose count is already 0 keeps 0. A count of 5
        // gives 6 on praise and 4 on unpraise, and a count of 0 gives 0 on unpraise.
        int count = 0;
        if(praisebean.getRetCode() == 0)
        {
            // The praised item is updated; the views only while the holder still shows it.
            TopicListBean.TopicItemBean item = holder.praisedItem;
            item.setHasPraise(praisebean.getResult().getPraise() == 1 ? 1 : 0);
            if(praisebean.getResult().getPraise() == 1)
                count = item.getPraiseNum() + 1;
            else if(item.getPraiseNum() - 1 >= 0)
                count = item.getPraiseNum() - 1;
            // The item is updated, so a later rebind shows the same number.
            item.setPraiseNum(count);
            // This compares identity, not equality, so if the row has been rebound to another
            // item, a late result leaves its views alone.
            if(item == holder.topicItem)
            {
                holder.praiseIcon.setImageResource(praisebean.getResult().getPraise() == 1 ? R.drawable.wdy_like_fo : R.drawable.wdy_like_no);
                holder.praiseCount = count;
                holder.praiseCountView.setText("" + holder.praiseCount);
                holder.praiseIcon.startAnimation(AnimationUtils.loadAnimation(holder.context, R.anim.dianzan_anim));
            }
            ToastUtils.show(holder.context, praisebean.getMessage());
        }
    }

    @Override
    public void onError(int i, String s)
    {
        // Any other error code is dropped without feedback.
        if(i == 800)
        {
            Intent intent = new Intent(holder.context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            holder.context.startActivity(intent);
        }
    }

    PraiseCallback(FoundItemHolder founditemholder)
    {
        holder = founditemholder;
    }

    final FoundItemHolder holder;
}
