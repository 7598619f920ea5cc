/*
 * Result handler for the avatar profile request. It parses the response's result JSON into a user
 * and opens that user's profile page. On error it shows the server message as a toast.
 */
package com.mivazo.ease.widget;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mivazo.activity.HotHeadActivity;
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class HotHeadResultCallback implements RaceLoader.RaceListener {
    final ChatItemClickListener listener;

    HotHeadResultCallback(ChatItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRaceLoaded(MyRaceBean response) {
        // Of the parsed user, only the user id is read.
        HomeListBean.User userInfo = JSON.parseObject(response.getResult(), HomeListBean.User.class);
        Intent intent = new Intent(listener.fragment.getActivity(), HotHeadActivity.class);
        intent.putExtra("id", userInfo.getUserId());
        // CLEAR_TOP closes any activities above an existing HotHeadActivity in the task instead of
        // stacking another on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        listener.fragment.startActivity(intent);
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.show(listener.fragment.getActivity(), msg);
    }
}
