/*
 * Click handler that opens AgentOrderListActivity for the current chat partner, passing the
 * integer "scane" as 2 and the fragment's nickname and two ids as extras.
 */
package com.mivazo.ease.widget;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.AgentOrderListActivity;

class AgentOrderClickListener implements View.OnClickListener {
    final EaseChatFragment fragment;

    AgentOrderClickListener(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), AgentOrderListActivity.class);
        intent.putExtra("scane", 2);
        intent.putExtra("name", fragment.userNick);
        // conUserId carries the fragment's userTypeId while inviteUserId carries chatUserId; these
        // are separate fields on the fragment.
        intent.putExtra("conUserId", fragment.userTypeId);
        intent.putExtra("inviteUserId", fragment.chatUserId);
        fragment.startActivity(intent);
    }
}
