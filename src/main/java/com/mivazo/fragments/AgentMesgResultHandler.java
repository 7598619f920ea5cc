/*
 * Receives agent message list results and copies the returned data into the shared static
 * AgentCustomerActivity.itemList, replacing whatever it held before; errors are ignored.
 */
package com.mivazo.fragments;

import com.mivazo.activity.AgentCustomerActivity;
import com.mivazo.bean.PrivatrAgentMesgListBean;
import com.mivazo.networks.request.PrivateAgentMesgListRequest;

import java.util.ArrayList;

class AgentMesgResultHandler implements PrivateAgentMesgListRequest.PrivateAgentMesgListCallback {
    AgentMesgResultHandler(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    final OrderFragment orderFragment;

    @Override
    public void onSuccess(PrivatrAgentMesgListBean bean, boolean isLastPage) {
        // The list is created on first use; later calls clear it first, so the data is replaced
        // rather than appended, and isLastPage is not consulted.
        if (AgentCustomerActivity.itemList == null) {
            AgentCustomerActivity.itemList = new ArrayList<>();
            AgentCustomerActivity.itemList.addAll(bean.getResult().getDatas());
        } else {
            AgentCustomerActivity.itemList.clear();
            AgentCustomerActivity.itemList.addAll(bean.getResult().getDatas());
        }
    }

    @Override
    public void onError(int status, String message) {

    }
}
