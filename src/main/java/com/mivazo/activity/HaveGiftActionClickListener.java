/*
 * Handles the action button on one row of HaveGiftActivity's gift list. Gifts with giftType 2 lead
 * to a chat. Any other type first sends giftReceiveUrl for the gift's objectId and then leads to
 * GiftGlideActivity. When the gift's cstag is 1 or 2, the related user's profile is fetched from
 * getUserUrl, and HaveGiftChatCallback or HaveGiftGlideCallback opens the screen and removes the
 * row when the reply arrives. Otherwise the screen opens at once and the row is removed here.
 * Removing the last gift finishes HaveGiftActivity.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.config2.ApiUrls;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

class HaveGiftActionClickListener implements View.OnClickListener {
    /**
     * Holds the list adapter. activity.activity reaches HaveGiftActivity, which owns gifts and
     * adapter.
     */
    final HaveGiftActivity.GiftAdapter activity;
    /**
     * Row index fixed when the listener is built; each click reads gifts at this index.
     */
    final int position;

    HaveGiftActionClickListener(HaveGiftActivity.GiftAdapter activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        if (activity.activity.gifts.get(position).getGiftType() == 2)
        {
            RaceLoader raceLoader = new RaceLoader(activity.activity.getApplicationContext());

            // The callback captures the gift object at position when it is created, before the
            // request goes out. That lets it find the gift again when the reply arrives.
            raceLoader.setListener(new HaveGiftChatCallback(this));

            Map<String, String> params = new HashMap<String, String>();
            params.put("token", PrefsHelper.getString(activity.activity.getApplicationContext(), "TOKEN"));

            // cstag 1 requests the profile of getCsUserId, and cstag 2 the profile of getSenderId.
            // Any other cstag skips the request and opens ChatActivity at once with the sender's
            // id, nick and avatar.
            if (activity.activity.gifts.get(position).getCstag() == 1)
            {
                params.put("userId", activity.activity.gifts.get(position).getCsUserId() );
                raceLoader.requestUrlWithParams(ApiUrls.getUserUrl, params);
            }
            else if (activity.activity.gifts.get(position).getCstag() == 2)
            {
                params.put("userId", activity.activity.gifts.get(position).getSenderId() );
                raceLoader.requestUrlWithParams(ApiUrls.getUserUrl, params);
            }
            else
            {
                Intent intent = new Intent(activity.activity.getApplicationContext(), ChatActivity.class);

                intent.putExtra("userId", activity.activity.gifts.get(position).getSenderId() );

                intent.putExtra("userNick", activity.activity.gifts.get(position).getSenderNickName() );
                intent.putExtra("userAvatar", activity.activity.gifts.get(position).getSenderHeadIcon() );
                intent.putExtra("chatType", 1);

                activity.activity.startActivity(intent);

                // The intent is built from this row before the row is removed. After removal the
                // list is one shorter and later rows shift down by one.
                activity.activity.gifts.remove(position);

                // An emptied list closes the screen instead of refreshing an empty adapter.
                if (activity.activity.gifts.size() == 0)
                {
                    activity.activity.finish();
                }
                else
                {
                    activity.activity.adapter.notifyDataSetChanged();
                }
            }
        }
        else
        {
            RaceLoader raceLoader = new RaceLoader(activity.activity.getApplicationContext());

            // The receive request uses its own loader with no listener, so its reply is not
            // handled here. A fresh loader carries the profile lookup.
            raceLoader.requestUrlWithId(ApiUrls.giftReceiveUrl, activity.activity.gifts.get(position).getObjectId());

            raceLoader = new RaceLoader(activity.activity.getApplicationContext());

            raceLoader.setListener(new HaveGiftGlideCallback(this));

            Map<String, String> params = new HashMap<String, String>();
            params.put("token", PrefsHelper.getString(activity.activity.getApplicationContext(), "TOKEN"));

            // Same cstag split as the chat branch, but the reply goes to HaveGiftGlideCallback.
            if (activity.activity.gifts.get(position).getCstag() == 1)
            {
                params.put("userId", activity.activity.gifts.get(position).getCsUserId() );
                raceLoader.requestUrlWithParams(ApiUrls.getUserUrl, params);
            }
            else if (activity.activity.gifts.get(position).getCstag() == 2)
            {
                params.put("userId", activity.activity.gifts.get(position).getSenderId() );
                raceLoader.requestUrlWithParams(ApiUrls.getUserUrl, params);
            }
            else
            {
                // The direct path sets "sance" to 1 and passes giftNum as a String, e.g. 3 becomes
                // "3". It also passes the gift image, showGift and the sender's details.
                Intent intent = new Intent(activity.activity.getApplicationContext(), GiftGlideActivity.class);

                intent.putExtra("sance", 1);
                intent.putExtra("userId", activity.activity.gifts.get(position).getSenderId() );

                intent.putExtra("userNick", activity.activity.gifts.get(position).getSenderNickName() );
                intent.putExtra("userAvatar", activity.activity.gifts.get(position).getSenderHeadIcon() );

                intent.putExtra("giftNum", "" + activity.activity.gifts.get(position).getGiftNum() );

                intent.putExtra("giftImg", activity.activity.gifts.get(position).getGiftImg() );
                intent.putExtra("showGift", activity.activity.gifts.get(position).getShowGift() );

                activity.activity.startActivity(intent);

                activity.activity.gifts.remove(position );

                if (activity.activity.gifts.size() == 0)
                {
                    activity.activity.finish();
                }
                else
                {
                    activity.activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
