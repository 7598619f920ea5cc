/*
 * Turns an adapter remove request into a delete prompt, storing the row position in pageIndex
 * before showDeleteDialog runs.
 */
package com.mivazo.activity;

import com.mivazo.adapters.MessageListAdapter;

class AgentCustomerItemSelectCallback implements MessageListAdapter.RemoveListener {

    final AgentCustomerItmeActivity activity;

    AgentCustomerItemSelectCallback(AgentCustomerItmeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemRemoved(final int position) {
        activity.pageIndex = position;
        activity.showDeleteDialog();
    }
}
