/*
 * Finishes the receive action for a gift whose cstag is 1 or 2 once the related user's profile
 * arrives. It opens GiftGlideActivity with the gift's count, image and showGift, the sender's nick
 * and avatar, and the related user's details under cs-prefixed extras. It then removes the gift
 * from HaveGiftActivity's list, finishing the screen when the list empties. The giftReceiveUrl
 * request has already been sent by HaveGiftActionClickListener before this lookup.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;

class HaveGiftGlideCallback implements RaceLoader.RaceListener {
    final HaveGiftActionClickListener parent;
    private final Object gift;

    HaveGiftGlideCallback(HaveGiftActionClickListener parent)
    {
        this.parent = parent;
        // Kept by reference so the reply can find the gift with indexOf after other rows are
        // removed. For example, a gift captured at row 2 is found at row 1 if row 0 is removed
        // first.
        this.gift = parent.activity.activity.gifts.get(parent.position);
    }

    @Override
    public void onRaceLoaded(MyRaceBean myRaceBean) {
        int position = parent.activity.activity.gifts.indexOf(gift);
        // A gift already removed gives -1, and the reply is dropped.
        if (position < 0)
        {
            return;
        }

        HomeListBean.User user = JSON.parseObject(myRaceBean.getResult(), HomeListBean.User.class);

        Intent intent = new Intent(parent.activity.activity.getApplicationContext(), GiftGlideActivity.class);

        intent.putExtra("sance", 1);
        // cstag 1 sends the sender as userId and getCsUserId as csUserId; cstag 2 swaps the two
        // ids. cstag is forwarded in both cases, with the fetched profile's nick and avatar.
        if (parent.activity.activity.gifts.get(position).getCstag() == 1)
        {
            intent.putExtra("userId", parent.activity.activity.gifts.get(position).getSenderId() );
            intent.putExtra("cstag", parent.activity.activity.gifts.get(position).getCstag() );
            intent.putExtra("csUserId", parent.activity.activity.gifts.get(position).getCsUserId() );
            intent.putExtra("csNickName", user.getNickName() );
            intent.putExtra("csHeadIcon", user.getHeadIcon() );
        }
        else if (parent.activity.activity.gifts.get(position).getCstag() == 2)
        {
            intent.putExtra("userId", parent.activity.activity.gifts.get(position).getCsUserId() );
            intent.putExtra("cstag", parent.activity.activity.gifts.get(position).getCstag() );
            intent.putExtra("csUserId", parent.activity.activity.gifts.get(position).getSenderId() );
            intent.putExtra("csNickName", user.getNickName() );
            intent.putExtra("csHeadIcon", user.getHeadIcon() );
        }

        intent.putExtra("userNick", parent.activity.activity.gifts.get(position).getSenderNickName() );
        intent.putExtra("userAvatar", parent.activity.activity.gifts.get(position).getSenderHeadIcon() );

        // Passed as a String, e.g. 5 becomes "5", the same as the direct path in
        // HaveGiftActionClickListener.
        intent.putExtra("giftNum", "" + parent.activity.activity.gifts.get(position).getGiftNum() );

        intent.putExtra("giftImg", parent.activity.activity.gifts.get(position).getGiftImg() );
        intent.putExtra("showGift", parent.activity.activity.gifts.get(position).getShowGift() );

        parent.activity.activity.startActivity(intent);

        // Removed after the screen is started. An emptied list finishes HaveGiftActivity;
        // otherwise the adapter is refreshed.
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
     * Errors are ignored: the gift stays listed and GiftGlideActivity does not open.
     */
    @Override
    public void onError(int i, String s)
    {

    }
}
