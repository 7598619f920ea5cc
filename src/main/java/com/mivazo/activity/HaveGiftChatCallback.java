/*
 * Finishes the chat action for a gift whose cstag is 1 or 2 after the related user's profile
 * arrives. The result is parsed as HomeListBean.User, ChatActivity opens with both users' details,
 * and the gift is removed from HaveGiftActivity's list. The gift captured at construction is
 * looked up again by indexOf, so the reply acts on the right row even if rows moved meanwhile.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;

class HaveGiftChatCallback implements RaceLoader.RaceListener {
    final HaveGiftActionClickListener parent;
    final Object gift;

    HaveGiftChatCallback(HaveGiftActionClickListener parent)
    {
        this.parent = parent;
        // Captured now, while parent.position still points at the clicked gift.
        this.gift = parent.activity.activity.gifts.get(parent.position);
    }

    @Override
    public void onRaceLoaded(MyRaceBean myRaceBean) {
        int position = parent.activity.activity.gifts.indexOf(gift);
        // If the gift is no longer in the list, indexOf gives -1 and the reply is dropped without
        // opening a chat.
        if (position < 0)
        {
            return;
        }

        HomeListBean.User user = JSON.parseObject(myRaceBean.getResult(), HomeListBean.User.class);

        Intent intent = new Intent(parent.activity.activity.getApplicationContext(), ChatActivity.class);

        // With cstag 1, userId is the sender and userTypeId the cs user; cstag 2 swaps the two
        // ids. In both cases the fetched profile's nick and avatar fill userTypeNick and
        // userTypeAvatar.
        if (parent.activity.activity.gifts.get(position).getCstag() == 1)
        {
            intent.putExtra("userId", parent.activity.activity.gifts.get(position).getSenderId() );
            intent.putExtra("userType", 1);
            intent.putExtra("userTypeId", parent.activity.activity.gifts.get(position).getCsUserId() );
            intent.putExtra("userTypeNick", user.getNickName() );
            intent.putExtra("userTypeAvatar", user.getHeadIcon() );
        }
        else if (parent.activity.activity.gifts.get(position).getCstag() == 2)
        {
            intent.putExtra("userId", parent.activity.activity.gifts.get(position).getCsUserId() );
            intent.putExtra("userType", 1);
            intent.putExtra("userTypeId", parent.activity.activity.gifts.get(position).getSenderId() );
            intent.putExtra("userTypeNick", user.getNickName() );
            intent.putExtra("userTypeAvatar", user.getHeadIcon() );
        }

        // userNick and userAvatar come from the gift's sender, whichever branch ran.
        intent.putExtra("userNick", parent.activity.activity.gifts.get(position).getSenderNickName() );
        intent.putExtra("userAvatar", parent.activity.activity.gifts.get(position).getSenderHeadIcon() );
        intent.putExtra("chatType", 1);

        parent.activity.activity.startActivity(intent);

        // Removal uses the gift's current position. An emptied list finishes the screen.
        parent.activity.activity.gifts.remove(position);

        if (parent.activity.activity.gifts.size() == 0)
        {
            parent.activity.activity.finish();
        }
        else
        {
            parent.activity.activity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Errors are ignored, so the gift stays listed and no chat opens.
     */
    @Override
    public void onError(int i, String s)
    {

    }
}
