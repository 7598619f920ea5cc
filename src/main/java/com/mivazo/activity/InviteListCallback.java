/*
 * Receives pages of invited users from the loader, merges them into the activity's users list and
 * has the adapter redraw. Failures show the loader's message as a toast.
 */
package com.mivazo.activity;

import com.mivazo.bean.DetInviteListBean;
import com.mivazo.networks.request.InviteDetailListLoader;
import com.mivazo.util.ToastUtils;

class InviteListCallback implements InviteDetailListLoader.Listener {
    final NoticeDetInvite invite;

    InviteListCallback(NoticeDetInvite noticeDetInvite) {
        invite = noticeDetInvite;
    }

    @Override
    public void onSuccess(DetInviteListBean detInviteListBean, boolean refresh) {
        // A refresh replaces the list, while any other page is appended after the existing
        // entries.
        if (refresh) {
            invite.users.clear();
        }
        invite.users.addAll(detInviteListBean.getResult().getDatas());
        invite.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int i, String str) {
        ToastUtils.show(invite.getApplicationContext(), str);
    }
}
