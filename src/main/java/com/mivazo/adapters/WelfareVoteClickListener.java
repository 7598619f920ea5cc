/*
 * Handles a like click for one entrant row. It acts only while the item's isVote is 1 and sends
 * logged-out users to LoginActivity; otherwise it records the position and asks the adapter's
 * voteHelper to vote for the item id.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.LoginActivity;
import com.mivazo.util.AppUtils;

class WelfareVoteClickListener implements View.OnClickListener {
    final WelfareItemAdapter adapter; final int position;
    WelfareVoteClickListener(WelfareItemAdapter adapter, int position) {
        this.adapter = adapter; this.position = position;
    }
    @Override public void onClick(View v) {
		if (adapter.items.get(position).getIsVote() == 1) {
			if (AppUtils.isLoggedIn(adapter.context)) {
				// Set before vote so the adapter's onSuccess updates this item.
				adapter.votePosition = position;
				adapter.voteHelper.vote(adapter.items.get(position).getId());
			} else {
				Intent intent = new Intent(adapter.context, LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				adapter.context.startActivity(intent);
			}
		}
    }
}
