package com.mivazo.activity;

import android.view.View;

import com.mivazo.bean.PrivatrAgentMesgListBean;
import com.mivazo.networks.request.PrivateAgentMesgListRequest;
import com.mivazo.util.PrefsHelper;

class AgentCustomerLoadCallback implements PrivateAgentMesgListRequest.PrivateAgentMesgListCallback {

    final AgentCustomerActivity activity;

    AgentCustomerLoadCallback(AgentCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PrivatrAgentMesgListBean bean, boolean isRefresh) {
        // Resetting loaded lets incoming message events trigger reloads again.
        activity.loaded = false;
        activity.hasUnreadMessages = false;
        if (isRefresh) {// 刷新
            activity.items.clear();
            // A refresh empties both the shown list and the static full list before the new rows
            // are added.
            AgentCustomerActivity.itemList.clear();
        }

        // Tag 0 hides the badge and stores agentorder as "0". Any other value only shows the
        // badge.
        if (bean.getResult().getData().getInviteProcessTag() == 0) {
            AgentCustomerActivity.topTitle.setAgentNubVisibility(false);
            PrefsHelper.saveString(activity.getApplicationContext(), "agentorder", "0");
        } else {
            AgentCustomerActivity.topTitle.setAgentNubVisibility(true);
        }

        activity.items.addAll(bean.getResult().getDatas());
        AgentCustomerActivity.itemList.addAll(activity.items);
        activity.showItems();
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        activity.loaded = false;
        // An error shows the empty layout but leaves the current items in place.
        activity.emptyLayout.setVisibility(View.VISIBLE);
    }
}
