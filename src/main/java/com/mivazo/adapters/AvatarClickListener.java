/*
 * Handles a tap on a row's avatar in FocusFansAdapter. If the row's user id differs from the
 * stored USERID, it opens HotHeadActivity for that user, and in list type 1 it also refreshes the
 * adapter.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.HotHeadActivity;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

class AvatarClickListener implements View.OnClickListener {
    final FocusFansAdapter owner;
    final int position;

    AvatarClickListener(FocusFansAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View view) {
        // The stored id is compared with String equals. A match only shows a toast that refuses
        // viewing one's own profile.
        if (!PrefsHelper.getString(owner.context, "USERID").equals(
                owner.items.get(position).getUser().getUserId())) {
            Intent intent = new Intent(owner.context, HotHeadActivity.class);
            intent.putExtra("id", owner.items.get(position).getUser().getUserId());
            owner.context.startActivity(intent);
            if (owner.listType == 1) {
                owner.notifyDataSetChanged();
            }
        } else {
            ToastUtils.show(owner.context, "不能查看自己");
        }
    }
}
