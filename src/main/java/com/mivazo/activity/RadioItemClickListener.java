/*
 * Routes a tap on a RadioActivity broadcast row to the screen the item points at. Each tap first
 * writes "0" under the "isradio" preference. Items of type 1 are sent on by their scene value,
 * which is compared in turn against the ApiUrls scene constants; most branches pass the item's
 * objectId under the key the target reads. A chat item also marks itself read on the server and
 * locally. Items of any other type open RadioItmeActivity with the broadcast's text fields, and a
 * type-1 item whose scene matches no constant only gets the preference write.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivazo.bean.RadioListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

class RadioItemClickListener implements AdapterView.OnItemClickListener {

    private final RadioActivity radioActivity;

    RadioItemClickListener(RadioActivity radioActivity) {
        this.radioActivity = radioActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PrefsHelper.saveString(radioActivity.getApplicationContext(), "isradio", "0");
        // position is used directly as an index into items, so the rows the list shows must match
        // items one to one.
        if (radioActivity.items.get(position).getType() == 1) {
            if (radioActivity.items.get(position).getScence() == ApiUrls.scenePlay) {
                Intent intent = new Intent(radioActivity.getApplicationContext(), PlayDetlOneActivity.class);
                intent.putExtra("id", radioActivity.items.get(position).getObjectId());
                // CLEAR_TOP together with NEW_TASK reuses an instance of the target activity
                // already in the task, finishing anything above it, instead of stacking a second
                // copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                radioActivity.startActivity(intent);
            } else if (radioActivity.items.get(position).getScence() == ApiUrls.sceneActivity) {
                Intent intent = new Intent(radioActivity.getApplicationContext(), ActivityTopic.class);
                intent.putExtra("activityId", radioActivity.items.get(position).getObjectId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                radioActivity.startActivity(intent);
            } else if (radioActivity.items.get(position).getScence() == ApiUrls.sceneWish) {
                Intent intent = new Intent(radioActivity.getApplicationContext(), WishCusInfoActivity.class);
                intent.putExtra("objectId", radioActivity.items.get(position).getObjectId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                radioActivity.startActivity(intent);
            } else if (radioActivity.items.get(position).getScence() == ApiUrls.sceneDynamic) {
                Intent intent = new Intent(radioActivity.getApplicationContext(), DynamicDetailsActivtiy.class);
                intent.putExtra("objectId", radioActivity.items.get(position).getObjectId());
                intent.putExtra("scane", 2);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                radioActivity.startActivity(intent);
            } else if (radioActivity.items.get(position).getScence() == ApiUrls.sceneAboutMe) {
                // The about-me, grab-single, chat and notice branches set no intent flags, unlike
                // the earlier scene branches.
                Intent intent = new Intent(radioActivity.getApplicationContext(), AboutMeActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("title", radioActivity.items.get(position).getName());
                intent.putExtra("id", radioActivity.items.get(position).getObjectId());
                radioActivity.startActivity(intent);
            } else if (radioActivity.items.get(position).getScence() == ApiUrls.sceneGrabSingle) {
                Intent intent = new Intent(radioActivity.getApplicationContext(), GrabSingleActivity.class);
                intent.putExtra("id", radioActivity.items.get(position).getObjectId());
                radioActivity.startActivity(intent);
            } else if (radioActivity.items.get(position).getScence() == ApiUrls.sceneChat) {
                // An unread chat item (readStatus 0) is reported to broadcastReadUrl by its row
                // id. It is then set to 1 and the adapter refreshed so the row redraws as read.
                // This runs before the cstag check, so the item is marked read even when the chat
                // screen is then refused.
                if (radioActivity.items.get(position).getReadStatus() == 0) {
                    RaceLoader raceLoader = new RaceLoader(radioActivity.getApplicationContext());
                    raceLoader.requestUrlWithId(ApiUrls.broadcastReadUrl, radioActivity.items.get(position).getId());
                    radioActivity.items.get(position).setReadStatus(1);
                    radioActivity.adapter.notifyDataSetChanged();
                }
                // A cstag of "1", which RadioListLoadCallback stores from the list response,
                // blocks chat and only shows a toast. A missing value defaults to "0" and allows
                // chat.
                if (PrefsHelper.getStringOrDefault(radioActivity.getApplicationContext(), "cstag", "0").equals("1")) {
                    ToastUtils.show(radioActivity.getApplicationContext(), "你已经使用代理中，暂时无法使用聊天");
                } else {
                    Intent intent = new Intent(radioActivity.getApplicationContext(), ChatActivity.class);
                    // When the sender's cstag is 1, the chat opens against the sender's csUserId
                    // with userType 1, and the sender's own userId goes in as userTypeId.
                    // Otherwise userId is the sender's userId and no userType is set.
                    if (radioActivity.items.get(position).getSender().getCstag() == 1) {
                        intent.putExtra("userId", radioActivity.items.get(position).getSender().getCsUserId());
                        intent.putExtra("userType", 1);
                        intent.putExtra("userTypeId", radioActivity.items.get(position).getSender().getUserId());
                    } else {
                        intent.putExtra("userId", radioActivity.items.get(position).getSender().getUserId());
                    }
                    intent.putExtra("userNick", radioActivity.items.get(position).getSender().getNickName());
                    intent.putExtra("userAvatar", radioActivity.items.get(position).getSender().getHeadIcon());
                    intent.putExtra("chatType", 1);
                    radioActivity.startActivity(intent);
                }
            } else if (radioActivity.items.get(position).getScence() == ApiUrls.sceneNotice) {
                // Built with setClass rather than the constructor. The result is the same explicit
                // component intent.
                Intent intent = new Intent();
                intent.setClass(radioActivity.getApplicationContext(), MyNoticeDetailsActivity.class);
                intent.putExtra("id", radioActivity.items.get(position).getObjectId());
                radioActivity.startActivity(intent);
            }
        } else {
            // Items whose type is not 1 open RadioItmeActivity with the title, outline, content,
            // show time and broadcastId copied into extras.
            Intent intent = new Intent(radioActivity.getApplicationContext(), RadioItmeActivity.class);
            intent.putExtra("title", radioActivity.items.get(position).getTitle());
            intent.putExtra("outline", radioActivity.items.get(position).getOutline());
            intent.putExtra("content", radioActivity.items.get(position).getContent());
            intent.putExtra("sendTime", radioActivity.items.get(position).getShowTime());
            intent.putExtra("broadcastId", radioActivity.items.get(position).getBroadcastId());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            radioActivity.startActivity(intent);
        }
    }
}
