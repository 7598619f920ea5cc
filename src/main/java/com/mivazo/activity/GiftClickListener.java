/*
 * Opens the gift menu from HotHeadActivity's head dialog, passing the gift list and the user as
 * JSON strings along with the user id and coin balance; when the gift list is empty it shows a
 * toast instead.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.mivazo.util.ToastUtils;

class GiftClickListener implements View.OnClickListener {
    final HotHeadActivity activity;

    GiftClickListener(HotHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.giftList.size() == 0) {
            ToastUtils.show(activity.getApplicationContext(), "礼物列表为空");
        } else {
            Intent intent = new Intent(activity.getApplicationContext(), GiftMenuActivity.class);
            intent.putExtra("data", JSON.toJSONString(activity.giftList));
            intent.putExtra("type", 2);
            intent.putExtra("userData", JSON.toJSONString(activity.user));
            intent.putExtra("userId", activity.userId);
            intent.putExtra("coinNum", activity.coinNum);
            // The result comes back to the activity under request code 10020.
            activity.startActivityForResult(intent, 10020);
        }
        // Runs in both branches, so the head dialog closes even when only the toast is shown.
        activity.headDialog.dismiss();
    }
}
