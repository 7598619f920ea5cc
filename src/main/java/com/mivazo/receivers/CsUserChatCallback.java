package com.mivazo.receivers;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mivazo.activity.ChatActivity;
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.JpushExtraBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;

/**
 * Opens the chat after the cstag 2 lookup of senderId. csUserId becomes userId and the sender
 * becomes userTypeId, so the fetched profile fills userTypeNick and userTypeAvatar. userNick and
 * userAvatar still come from the push sender.
 */
class CsUserChatCallback implements RaceLoader.RaceListener {
    final MyJpushReceiver receiver;
    final JpushExtraBean extraBean;

    CsUserChatCallback(MyJpushReceiver myJpushReceiver, JpushExtraBean jpushExtraBean) {
        receiver = myJpushReceiver;
        extraBean = jpushExtraBean;

    }

    @Override
    public void onRaceLoaded(MyRaceBean myRaceBean) {
        HomeListBean.User user = JSON.parseObject(myRaceBean.getResult(),
                HomeListBean.User.class);
        Intent intent = new Intent(receiver.context, ChatActivity.class);
        intent.putExtra("userId", extraBean.getCsUserId());
        intent.putExtra("userType", 1);
        intent.putExtra("userTypeId", extraBean.getSenderId());

        intent.putExtra("userTypeNick", user.getNickName());
        intent.putExtra("userTypeAvatar", user.getHeadIcon());

        intent.putExtra("userNick", extraBean.getSenderNickName());
        intent.putExtra("userAvatar", extraBean.getSenderHeadIcon());
        intent.putExtra("chatType", 1);//跳页面的方式
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        receiver.context.startActivity(intent);

    }

    /**
     * Does nothing, so a failed lookup opens no chat.
     */
    @Override
    public void onError(int i, String s) {

    }
}
