/*
 * Sends a follow request for the user in a FocusFansAdapter row. It first checks that the user is
 * logged in and that the row is not the user's own id; the own-id case only gets a refusal toast.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.LoginActivity;
import com.mivazo.config2.ApiUrls;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

class FollowClickListener implements View.OnClickListener {
    final FocusFansAdapter owner;
    final int position;

    FollowClickListener(FocusFansAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View view) {

        if (AppUtils.isLoggedIn(owner.context)) {
            if (!PrefsHelper.getString(owner.context, "USERID").equals(
                    owner.items.get(position).getUser().getUserId())) {
                // attentionPosition must be set before followUser, because the adapter's onSuccess
                // writes the result to that index.
                owner.attentionPosition = position;
                owner.attentionApi.followUser(owner.items.get(position).getUser().getUserId(), ApiUrls.requestCodeOne);
            } else {
                ToastUtils.show(owner.context, "不能关注自己");
            }
        } else {
            // A logged-out user is sent to LoginActivity instead.
            Intent intent = new Intent(owner.context, LoginActivity.class);
            owner.context.startActivity(intent);
        }
    }
}
