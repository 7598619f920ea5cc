/*
 * Removes the customer at pageIndex from the customer item screen. It sends a relation-delete
 * request and deletes the stored messages between the signed-in user, that customer and userId. It
 * then takes the customer off the chat client's blacklist and deletes the conversation. Last, it
 * drops the entry from both item lists, refreshes the adapter and closes the dialog.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.app.MyApplication;
import com.mivazo.config2.ApiUrls;
import com.mivazo.message.MessageStore;
import com.mivazo.util.PrefsHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

class RemoveCustomerClickListener implements View.OnClickListener {
    final AgentCustomerItmeActivity activity;
    RemoveCustomerClickListener(AgentCustomerItmeActivity act){activity=act;}
    @Override
    public void onClick(android.view.View v) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));
        params.put("", activity.userId);
        // pageIndex must point at the chosen customer. It is read several times before that entry
        // is removed.
        params.put("userId", activity.items.get(activity.pageIndex).getUser().getUserId());
        activity.relationDeleteRequest.requestUrlWithParams(ApiUrls.relationDeleteUrl, params);
        try {
            MessageStore.getInstance(MyApplication.appContext).deleteByUserRecipientSender(PrefsHelper.getString(activity.getApplicationContext(), "USERID"), activity.items.get(activity.pageIndex).getUser().getUserId(), activity.userId);
            EMClient.getInstance().contactManager().removeUserFromBlackList(activity.items.get(activity.pageIndex).getUser().getUserId());//移除黑名单
            EMClient.getInstance().chatManager().deleteConversation(activity.items.get(activity.pageIndex).getUser().getUserId(), true);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        // The object is removed from backupItems before items drops it by index. Removing from
        // items first would change what get(pageIndex) returns.
        activity.backupItems.remove(activity.items.get(activity.pageIndex));
        activity.items.remove(activity.pageIndex);
        activity.adapter.closeAllItems();
        activity.adapter.notifyDataSetChanged();
        activity.dialog.dismiss();
    }
}
