/*
 * Click handler for a rejected race signup row. It opens MyRaceActivity with the item's id as
 * playRoleId, its join id as id, its role type as name, and help set to 1.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.MyRaceActivity;

class RaceClickListener implements View.OnClickListener {
    final ShouldPlayAdapter adapter;
    final int position;

    RaceClickListener(ShouldPlayAdapter shouldPlayAdapter, int position) {
        adapter = shouldPlayAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, MyRaceActivity.class);
        intent.putExtra("playRoleId", adapter.items.get(position).getId());
        intent.putExtra("help", 1);
        intent.putExtra("id", adapter.items.get(position).getJoinId());
        intent.putExtra("name", adapter.items.get(position).getRoleType());
        // Starts the activity as a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
