/*
 * Removes one user from the black list when the row's button is clicked. It builds the parameters
 * from the saved token and the row's user id, adding the activity's userId as csUserId in scene 1.
 * Outside scene 1 it first removes the user from the Hyphenate chat black list. It then sends the
 * delete request and drops the row locally.
 */
package com.mivazo.activity;

import android.view.View;
import android.widget.Toast;

import com.mivazo.config2.ApiUrls;
import com.mivazo.util.PrefsHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

class BlackListRemoveListener implements View.OnClickListener {
    final BlackListActivity.BlacklistAdapter adapter;
    final int position;

    BlackListRemoveListener(BlackListActivity.BlacklistAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> params = new HashMap<>();
        params.put("token", PrefsHelper.getString(adapter.context, "TOKEN"));
        if (adapter.activity.scene == 1) {
            params.put("csUserId", adapter.activity.userId);
        }
        params.put("userId", adapter.activity.items.get(position).getUser().getUserId());
        // Only outside scene 1 is the chat SDK called. If that call throws, the message is toasted
        // and the method returns before the server request, so the row stays.
        if (adapter.activity.scene != 1) {
            try {
                EMClient.getInstance().contactManager().removeUserFromBlackList(adapter.activity.items.get(position).getUser().getUserId());
            } catch (HyphenateException ex) {
                ex.printStackTrace();
                Toast.makeText(adapter.context, ex.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        adapter.activity.blockDeleteRequest.requestUrlWithParams(ApiUrls.blockDeleteUrl, params);
        // The row is dropped right after the request is sent, without waiting for a reply.
        // position was captured when this listener was built, so it is correct only while the list
        // has not shifted since then.
        adapter.activity.items.remove(position);
        adapter.notifyDataSetChanged();
    }
}
