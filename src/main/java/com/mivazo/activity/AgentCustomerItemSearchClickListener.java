/*
 * Filters the contact list by nickname. A non-empty query hides the keyboard and rebuilds items
 * from backupItems. An empty query hides the keyboard and restores the full list only when items
 * is currently shorter.
 */
package com.mivazo.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mivazo.bean.PrivatrMesgListBean;

class AgentCustomerItemSearchClickListener implements View.OnClickListener {

    final AgentCustomerItmeActivity activity;

    AgentCustomerItemSearchClickListener(AgentCustomerItmeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.topTitle.getSouEdtCont().equals("")) {
            // peekDecorView can return null before the window is set up, so the keyboard is hidden
            // only when a decor view exists.
            if (activity.getWindow().peekDecorView() != null)
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getWindow().peekDecorView().getWindowToken(), 0);
            activity.items.clear();
            for (PrivatrMesgListBean.ShouldPlayItemInfo item : activity.backupItems) {
                // Plain case-sensitive substring match on the nickname.
                if (item.getUser().getNickName().toString().contains(activity.topTitle.getSouEdtCont())) {
                    activity.items.add(item);
                }
            }
            activity.refreshItems();
        } else {
            if (activity.getWindow().peekDecorView() != null)
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getWindow().peekDecorView().getWindowToken(), 0);
            // For example, with 2 shown of 5 backed up, items is refilled with all 5; at 5 of 5
            // nothing is redrawn.
            if (activity.items.size() < activity.backupItems.size()) {
                activity.items.clear();
                activity.items.addAll(activity.backupItems);
                activity.refreshItems();
            }
        }
    }

}
