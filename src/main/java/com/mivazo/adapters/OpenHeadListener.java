/*
 * When a PraiseCommentAdapter row's avatar is tapped, opens HotHeadActivity for its poster,
 * passing the row's userId as the id extra and adding NEW_TASK.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.HotHeadActivity;

class OpenHeadListener implements View.OnClickListener {
    final PraiseCommentAdapter adapter;
    final int position;

    OpenHeadListener(PraiseCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, HotHeadActivity.class);
        // The position was captured at bind time, so the tap reads whatever map is at that index
        // when it happens.
        intent.putExtra("id", adapter.items.get(position).get("userId"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.activity.startActivity(intent);
    }
}
