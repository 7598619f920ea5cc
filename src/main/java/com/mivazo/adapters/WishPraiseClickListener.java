/*
 * Handles a tap on a wish row's praise area. A logged-in user triggers a praise request for that
 * row's id through the adapter's shared PraiseRequest, with ApiUrls.requestCodeFour and the string
 * "1". A logged-out user is sent to LoginActivity with FLAG_ACTIVITY_NEW_TASK.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.LoginActivity;
import com.mivazo.config2.ApiUrls;
import com.mivazo.util.AppUtils;

class WishPraiseClickListener implements View.OnClickListener {
    final WishListAdapter adapter;
    final int position;

    WishPraiseClickListener(WishListAdapter wishListAdapter, int i) {
        this.adapter = wishListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isLoggedIn(this.adapter.context)) {
            // Remember which item was tapped so the result can update it
            this.adapter.position = this.position;
            // The id is read by position at tap time, from the adapter's current items.
            this.adapter.praiseRequest.submitPraise(ApiUrls.requestCodeFour, this.adapter.items.get(this.position).getId(), "1");
            return;
        }
        // Reached only when the user is not logged in, because the logged-in branch returns.
        Intent i = new Intent(this.adapter.context, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.context.startActivity(i);
    }
}
