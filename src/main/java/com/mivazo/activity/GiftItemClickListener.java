/*
 * On tab 1, tapping a gift whose tips are non-empty opens ChatActivity with that gift's user, with
 * chatType 1 and the user's nickname and avatar.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GiftItemClickListener implements AdapterView.OnItemClickListener {

    final MyGiftActivity activity;

    GiftItemClickListener(MyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        // 第一行是列表头部，数据位置要减一
        if (activity.tabType == 1 && arg2 > 0 && !activity.gifts.get(arg2 - 1).getTips().isEmpty()) {
            Intent intent = new Intent(activity.getApplicationContext(), ChatActivity.class);
            // When cstag is 1, the chat targets getCsUserId() with userType 1 and keeps the user's
            // own id as userTypeId. Otherwise the chat uses getUserId() alone.
            if (activity.gifts.get(arg2 - 1).getUser().getCstag() == 1) {
                intent.putExtra("userId", activity.gifts.get(arg2 - 1).getUser().getCsUserId());
                intent.putExtra("userType", 1);
                intent.putExtra("userTypeId",
                        activity.gifts.get(arg2 - 1).getUser().getUserId());
            } else {
                intent.putExtra("userId", activity.gifts.get(arg2 - 1).getUser().getUserId());
            }
            intent.putExtra("userNick", activity.gifts.get(arg2 - 1).getUser().getNickName());
            intent.putExtra("userAvatar", activity.gifts.get(arg2 - 1).getUser().getHeadIcon());
            intent.putExtra("chatType", 1);
            activity.startActivity(intent);
        }
    }

}
