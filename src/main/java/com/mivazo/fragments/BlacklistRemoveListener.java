/*
 * Handles a click that removes the selected user of OrderFragment from the blacklist, both on the
 * server through relationDeleteRequest and in the Hyphenate client, then drops the row from the
 * list and closes the dialog.
 */
package com.mivazo.fragments;

import android.view.View;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.PrefsHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

class BlacklistRemoveListener implements View.OnClickListener {
    BlacklistRemoveListener(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    final OrderFragment orderFragment;

    @Override
    public void onClick(View v) {
        Map<String, String> params = new HashMap<>();
        params.put("token", PrefsHelper.getString(orderFragment.getActivity(), "TOKEN"));
        // The user id is read from items at selectedPosition before the row is removed further
        // down, since removal shifts later rows into that index.
        params.put("userId", orderFragment.items.get(orderFragment.selectedPosition).getUser().getUserId());
        orderFragment.relationDeleteRequest.requestUrlWithParams(ApiUrls.relationDeleteUrl, params);
        try {
            EMClient.getInstance().contactManager().removeUserFromBlackList(orderFragment.items.get(orderFragment.selectedPosition).getUser().getUserId());
            new Thread(new RemoveMessagesTask(this)).start();
        } catch (HyphenateException e) {
            // If the client call throws, the message-removal thread is not started, yet the row is
            // still removed below.
            e.printStackTrace();
        }
        orderFragment.items.remove(orderFragment.selectedPosition);
        orderFragment.adapter.closeAllItems();
        orderFragment.adapter.notifyDataSetChanged();
        orderFragment.dialog.dismiss();

    }
}
