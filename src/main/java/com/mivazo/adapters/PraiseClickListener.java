/*
 * Handles a tap on a PraiseCommentAdapter row's praise block. A logged-in user sends a praise
 * request for that row, and anyone else is sent to LoginActivity.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.LoginActivity;
import com.mivazo.util.AppUtils;

class PraiseClickListener implements View.OnClickListener {
    final PraiseCommentAdapter adapter;
    final int position;

    PraiseClickListener(PraiseCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isLoggedIn(adapter.activity)) {
            // Recorded before the request because PraiseResponseHandler updates the row at
            // selectedPosition when the reply arrives. A second tap before then moves that target.
            adapter.selectedPosition = position;
            adapter.praiseRequester.submitPraiseWithReview(adapter.mode,
                    adapter.items.get(position).get("objectId"),
                    "2", adapter.items.get(position)
                            .get("id"));
        } else {
            Intent intent = new Intent(adapter.activity, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.activity.startActivity(intent);
        }
    }
}
