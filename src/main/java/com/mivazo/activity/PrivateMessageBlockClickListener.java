/*
 * Confirm action of the message-list delete dialog. It works on the entry at activity.unreadCount,
 * which the item-select callback sets to the swiped position. It asks the server to delete the
 * relation and removes the user from the chat SDK blacklist. It then clears that conversation's
 * history on a new thread, drops the entry and refreshes the list.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.PrefsHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

class PrivateMessageBlockClickListener implements View.OnClickListener {

    final PrivateMessageActivity activity;

    PrivateMessageBlockClickListener(PrivateMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = new HashMap<>();
        params.put("token", PrefsHelper.getString(activity.getApplicationContext(), "TOKEN"));
        params.put("userId", activity.messageList.get(activity.unreadCount).getUser().getUserId());
        activity.relationDeleteRequest.requestUrlWithParams(ApiUrls.relationDeleteUrl, params);
        // If the blacklist removal throws, the history thread never starts, but the entry is still
        // removed and the dialog closed.
        try {
            EMClient.getInstance().contactManager().removeUserFromBlackList(activity.messageList.get(activity.unreadCount).getUser().getUserId());
            // The user id is read here, before the entry is removed from the list below
            new Thread(new PrivateMessageClearHistoryRunnable(activity.messageList.get(activity.unreadCount).getUser().getUserId())).start();
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        // remove takes an int here, so it removes by index, not by object.
        activity.messageList.remove(activity.unreadCount);
        activity.messageAdapter.closeAllItems();
        activity.messageAdapter.notifyDataSetChanged();
        activity.dialog.dismiss();
    }
}
