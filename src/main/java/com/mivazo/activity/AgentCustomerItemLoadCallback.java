/*
 * Receives the contact list for an agent's customer page and fills both items, the visible list,
 * and backupItems, the unfiltered copy that search filters from.
 */
package com.mivazo.activity;

import com.mivazo.bean.PrivatrMesgListBean;
import com.mivazo.networks.request.PrivateMesgListRequest;

class AgentCustomerItemLoadCallback implements PrivateMesgListRequest.PrivateMesgListCallback {

    final AgentCustomerItmeActivity activity;

    AgentCustomerItemLoadCallback(AgentCustomerItmeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PrivatrMesgListBean bean, boolean isRefresh) {
        // Cleared on success and on error alike, so the refresh subscriber can reload after the
        // first attempt.
        activity.firstResume = false;
        activity.hasUnreadMessages = false;
        // Without a refresh, the new page is appended to both lists.
        if (isRefresh) {// 刷新
            activity.items.clear();
            activity.backupItems.clear();
        }
        activity.items.addAll(bean.getResult().getFriends());
        activity.backupItems.addAll(bean.getResult().getFriends());
        activity.refreshItems();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.firstResume = false;
    }
}
