package com.mivazo.fragments;

import com.mivazo.bean.PrivatrMesgListBean;
import com.mivazo.networks.request.PrivateMesgListRequest;
import com.mivazo.util.PrefsHelper;
import com.hyphenate.chat.EMClient;

class OrderListCallback implements PrivateMesgListRequest.PrivateMesgListCallback {
    final OrderFragment orderFragment;

    OrderListCallback(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onSuccess(PrivatrMesgListBean bean, boolean isRefresh) {
        // On refresh, both lists are emptied first, so the loaded page replaces the old rows
        // instead of appending to them.
        if (isRefresh) {
            this.orderFragment.items.clear();
            OrderFragment.cachedItems.clear();
        }
        this.orderFragment.items.addAll(bean.getResult().getFriends());
        this.orderFragment.updateUnread();
        // cachedItems is static, so its copy of items outlives this fragment instance.
        OrderFragment.cachedItems.addAll(this.orderFragment.items);
        // An empty list with imnub not "0" marks every chat SDK conversation as read, so the SDK's
        // unread state matches an empty list.
        if (this.orderFragment.items.size() == 0 && !PrefsHelper.getString(this.orderFragment.getActivity(), "imnub").equals("0")) {
            EMClient.getInstance().chatManager().markAllConversationsAsRead();
        }
    }

    @Override
    public void onError(int code, String reason) {
    }
}
