/*
 * Merges invite-about pages into the activity's item list. A refresh replaces the list and a later
 * page appends, then the adapter is notified. Failures change nothing.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.R;
import com.mivazo.bean.InviteAboutListBean;
import com.mivazo.networks.request.InviteAboutLoader;

class InviteAboutLoadCallback implements InviteAboutLoader.Listener {
    final InviteAboutActivity activity;

    InviteAboutLoadCallback(InviteAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(InviteAboutListBean users, boolean isRefresh) {
        // The empty-data view is only ever hidden here, never shown, so a later empty refresh
        // leaves it hidden over an empty list.
        if (users.getResult().getDatas() != null && users.getResult().getDatas().size() > 0) {
            activity.findViewById(R.id.ll_null_data).setVisibility(View.GONE);
        }
        if (isRefresh)
            activity.items.clear();
        // Null data is skipped, so a refresh that returns null data just clears the list.
        if (users.getResult().getDatas() != null)
            activity.items.addAll(users.getResult().getDatas());
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
    }
}
