/*
 * Per-row click listener in RebDetListActivity's adapter. It opens HotHeadActivity for the luckyer
 * at a fixed position.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

class RebDetLuckyerClickListener implements View.OnClickListener {

    private final RebDetListActivity.RebDetAdapter adapter;

    private final int position;

    RebDetLuckyerClickListener(RebDetListActivity.RebDetAdapter adapter, int position) {
        this.adapter = adapter;
        // position is captured when the listener is built but read from adapter.activity.items
        // only at click time, so the row must still sit at that index when tapped.
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, HotHeadActivity.class);
        intent.putExtra("id", adapter.activity.items.get(position).getUser().getUserId());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.activity.startActivity(intent);
    }
}
