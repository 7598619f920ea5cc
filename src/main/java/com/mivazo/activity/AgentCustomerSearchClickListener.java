/*
 * Nickname search for the agent customer list. It works like the per-customer search, but reads
 * the query from the static AgentCustomerActivity.topTitle, uses the static itemList as the
 * unfiltered source and redraws through showItems.
 */
package com.mivazo.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mivazo.bean.PrivatrAgentMesgListBean;

class AgentCustomerSearchClickListener implements View.OnClickListener {

    final AgentCustomerActivity activity;

    AgentCustomerSearchClickListener(AgentCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Static fields are shared by every AgentCustomerActivity instance, so the query and
        // source list are whatever was last stored on the class.
        if (!AgentCustomerActivity.topTitle.getSouEdtCont().equals("")) {
            if (activity.getWindow().peekDecorView() != null)
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getWindow().peekDecorView().getWindowToken(), 0);
            activity.items.clear();
            for (PrivatrAgentMesgListBean.ShouldPlayItemInfo item : AgentCustomerActivity.itemList) {
                // Case-sensitive substring match; a kept item also stays in itemList.
                if (item.getUser().getNickName().toString().contains(AgentCustomerActivity.topTitle.getSouEdtCont())) {
                    activity.items.add(item);
                }
            }
            activity.showItems();
        } else {
            if (activity.getWindow().peekDecorView() != null)
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getWindow().peekDecorView().getWindowToken(), 0);
            // Restores the full list only when a filter is in effect, for example 2 of 5 shown.
            if (activity.items.size() < AgentCustomerActivity.itemList.size()) {
                activity.items.clear();
                activity.items.addAll(AgentCustomerActivity.itemList);
                activity.showItems();
            }
        }
    }

}
