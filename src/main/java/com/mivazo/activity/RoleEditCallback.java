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
        // Removing then appending moves the edited role to the end of the list, so its order
        // changes after each edit.
        owner.activity.inviteList.remove(position);
        owner.activity.inviteList.add(resultMap);
        owner.activity.inviteAdapter.notifyDataSetChanged();
    }
}
