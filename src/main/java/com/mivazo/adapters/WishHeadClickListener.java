/*
 * Opens HotHeadActivity for the author of a tapped wish and passes the user's id as the "id" extra
 * with FLAG_ACTIVITY_NEW_TASK. The row is read from the adapter's items when tapped, so that
 * item's getUser() must not be null.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.HotHeadActivity;

class WishHeadClickListener implements View.OnClickListener {
    final WishListAdapter adapter;
    final int position;

    WishHeadClickListener(WishListAdapter wishListAdapter, int i) {
        this.adapter = wishListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, HotHeadActivity.class);
        intent.putExtra("id", this.adapter.items.get(this.position).getUser().getUserId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.context.startActivity(intent);
    }
}
