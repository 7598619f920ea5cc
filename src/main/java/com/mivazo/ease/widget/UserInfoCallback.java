/*
 * Finishes a header click for userType 0 once the user record has loaded. It parses the result as
 * a user and opens HotHeadActivity with that user's id, clearing the activities above any existing
 * copy. A failed load shows the server's description instead.
 */
package com.mivazo.ease.widget;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mivazo.activity.HotHeadActivity;
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class UserInfoCallback implements RaceLoader.RaceListener {
    final ChatHeaderClickListener parent;

    UserInfoCallback(ChatHeaderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onRaceLoaded(MyRaceBean myRaceBean) {
        HomeListBean.User user = JSON.parseObject(myRaceBean.getResult(), HomeListBean.User.class);
        Intent intent = new Intent(parent.fragment.getActivity(), HotHeadActivity.class);
        intent.putExtra("id", user.getUserId());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        parent.fragment.startActivity(intent);
    }

    @Override
    public void onError(int code, String description) {
        ToastUtils.show(parent.fragment.getActivity(), description);
    }
}
