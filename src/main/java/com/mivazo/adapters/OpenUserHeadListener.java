/*
 * When a CommentAdapter row's avatar is tapped, opens HotHeadActivity for its poster, passing the
 * row's userId as the id extra.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.HotHeadActivity;

class OpenUserHeadListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;

    OpenUserHeadListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, HotHeadActivity.class);
        intent.putExtra("id", adapter.items.get(position).get("userId"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike OpenHeadListener, this also adds CLEAR_TOP, so an existing HotHeadActivity in the
        // task has the screens above it finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.activity.startActivity(intent);
    }
}
