/*
 * Handles a user-info request started from the notice details screen. The JSON result is parsed
 * into a HomeListBean.User with fastjson, and that user's HotHeadActivity is opened. Errors only
 * show the server's message.
 */
package com.mivazo.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class NoticeUserInfoCallback implements RaceLoader.RaceListener {
    final NoticeDetailsActivity activity;

    NoticeUserInfoCallback(NoticeDetailsActivity noticeDetailsActivity) {
        activity = noticeDetailsActivity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean ratBean) {
        // The parsed user is used only for its id, which becomes the "id" extra below.
        HomeListBean.User resultUser = JSON.parseObject(ratBean.getResult(), HomeListBean.User.class);
        Intent fullData = new Intent(activity.getApplicationContext(), HotHeadActivity.class);
        fullData.putExtra("id", resultUser.getUserId());
        fullData.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(fullData);
    }

    @Override
    public void onError(int errorNumber, String errorMessages) {
        ToastUtils.show(activity.getApplicationContext(), errorMessages);
    }
}
