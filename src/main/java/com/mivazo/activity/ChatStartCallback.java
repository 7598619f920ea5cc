/*
 * Starts ChatActivity for the user the server returns, through the activity held by the
 * AboutAgencyWebClient host. The result string is parsed as JSON into HomeListBean.User, and the
 * Intent extras depend on that user's cstag value. Errors show the message as a toast.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class ChatStartCallback implements RaceLoader.RaceListener {
    final AboutAgencyWebClient host;

    ChatStartCallback(AboutAgencyWebClient host) {
        this.host = host;
    }

    @Override
    public void onRaceLoaded(MyRaceBean bean) {
        HomeListBean.User user = JSON.parseObject(bean.getResult(), HomeListBean.User.class);
        Intent intent = new Intent(host.activity.getApplicationContext(), ChatActivity.class);
        // With cstag equal to 1, the chat goes to csUserId, with userType 1 and the user's own id
        // sent as userTypeId. Any other value chats directly with userId.
        if (user.getCstag() == 1) {
            intent.putExtra("userId", user.getCsUserId());
            intent.putExtra("userType", 1);
            intent.putExtra("userTypeId", user.getUserId());
        } else {
            intent.putExtra("userId", user.getUserId());
        }
        // Nick, avatar and chatType 1 are set in both branches, so ChatActivity always receives
        // them.
        intent.putExtra("userNick", user.getNickName());
        intent.putExtra("userAvatar", user.getHeadIcon());
        intent.putExtra("chatType", 1);
        host.activity.startActivity(intent);
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.show(host.activity.getApplicationContext(), msg);
    }
}
