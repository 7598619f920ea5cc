/*
 * Opens the details screen for the item at a fixed list position when its view is tapped, passing
 * that item's id as the user id and setting the isvip extra to true.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.XRankDetailsActivity;

class ApplyListItemClickListener implements View.OnClickListener {
    final ApplyListAdapter owner;
    final int position;

    ApplyListItemClickListener(ApplyListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, XRankDetailsActivity.class);
        intent.putExtra("isvip", true);
        intent.putExtra("userid", owner.items.get(position).getId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.context.startActivity(intent);
    }
}
