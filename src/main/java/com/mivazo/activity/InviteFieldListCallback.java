/*
 * Receives the field list from InviteFieldLoader, stores it as the activity's bean and redraws the
 * list; failures only toast the message.
 */
package com.mivazo.activity;

import com.mivazo.bean.InviteFieldListBean;
import com.mivazo.networks.request.InviteFieldLoader;
import com.mivazo.util.ToastUtils;

class InviteFieldListCallback implements InviteFieldLoader.Listener {
    final InviteFieldActivity activity;
    InviteFieldListCallback(InviteFieldActivity a) { activity = a; }

    @Override
    public void onSuccess(InviteFieldListBean fieldList,boolean isLoadMore) {
        // isLoadMore is not read, so each response replaces the bean whole.
        activity.bean = fieldList;
        activity.refreshList();
    }

    @Override
    public void onFailure(int errorno, String message) {
        ToastUtils.show(activity.getApplicationContext(), message);
    }
}
