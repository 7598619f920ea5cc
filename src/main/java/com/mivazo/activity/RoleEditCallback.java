package com.mivazo.activity;

import com.mivazo.widget.RolePopup.MapResultCallback;

import java.util.Map;

/**
 * Callback for the role editor that puts the edited role back into the invite list and redraws it.
 */
class RoleEditCallback implements MapResultCallback {

    final OneiromancyItemClickListener owner;
    final int position;

    RoleEditCallback(OneiromancyItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onResult(Map<String, String> resultMap) {
        // Removing then inserting at the same position keeps the edited role in its place, so its
        // order stays the same after each edit.
        owner.activity.inviteList.remove(position);
        owner.activity.inviteList.add(position, resultMap);
        owner.activity.inviteAdapter.notifyDataSetChanged();
    }
}
