package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.HotHeadActivity;

/**
 * Opens HotHeadActivity for the user of a tapped join entry in WishListInfoAdapter and passes that
 * user's id as the "id" extra with FLAG_ACTIVITY_NEW_TASK set.
 */
class WishInfoUserClickListener implements View.OnClickListener {
    final WishListInfoAdapter adapter;
    final int position;

    WishInfoUserClickListener(WishListInfoAdapter wishListInfoAdapter, int i) {
        this.adapter = wishListInfoAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(this.adapter.context, HotHeadActivity.class);
        // The entry is looked up by position at tap time, and its getUser() is dereferenced
        // without a null check.
        i.putExtra("id", this.adapter.items.get(this.position).getUser().getUserId());
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.context.startActivity(i);
    }
}
