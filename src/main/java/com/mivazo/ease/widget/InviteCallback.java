/*
 * Handles the user record that is loaded before an invitation. It stores the user's auth status in
 * the fragment. For status 1 or 8 it opens AddInviteActivity with the user's id, nickname and
 * avatar under request code 17; other statuses show a toast. Load errors show the server's
 * message.
 */
package com.mivazo.ease.widget;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mivazo.activity.AddInviteActivity;
import com.mivazo.bean.HomeListBean;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

class InviteCallback implements RaceLoader.RaceListener {
    final EaseChatFragment.ExtendMenuItemHandler owner;

    InviteCallback(EaseChatFragment.ExtendMenuItemHandler extendmenuitemhandler) {
        owner = extendmenuitemhandler;
    }

    @Override
    public void onRaceLoaded(MyRaceBean myracebean) {
        Intent intent;
        HomeListBean.User user = JSON.parseObject(myracebean.getResult(), HomeListBean.User.class);
        owner.fragment.authStatus = user.getIsAuth();
        // Only these two auth values allow an invitation; every other value, including 0, ends at
        // the toast.
        if(owner.fragment.authStatus == 1 || owner.fragment.authStatus == 8) {
            intent = new Intent(owner.fragment.getActivity(), AddInviteActivity.class);
            intent.putExtra("user_id", user.getUserId());
            intent.putExtra("user_name", user.getNickName());
            intent.putExtra("user_url", user.getHeadIcon());
            owner.fragment.startActivityForResult(intent, 17);
        } else {
            ToastUtils.show(owner.fragment.getActivity(), "\u8BE5\u7528\u6237\u6682\u65F6\u672A\u901A\u8FC7\u4E2A\u4EBA\u8BA4\u8BC1\uFF0C\u6682\u65F6\u4E0D\u80FD\u9080TA");
        }
    }

    @Override
    public void onError(int i, String s) {
        ToastUtils.show(owner.fragment.getActivity(), s);
    }
}
