/*
 * Receives a role built in the add-role popup. It appends the role to OneiromancyActivity's
 * inviteList and refreshes the grid adapter so the new cell appears.
 */
package com.mivazo.activity;

import com.mivazo.widget.RolePopup;

import java.util.Map;

class OneiromancyRoleCallback implements RolePopup.MapResultCallback {
    final OneiromancyItemClickListener owner;

    OneiromancyRoleCallback(OneiromancyItemClickListener itemClickListener) {
        owner = itemClickListener;
    }

    @Override
    public void onResult(Map<String, String> role) {
        owner.activity.inviteList.add(role);
        owner.activity.inviteAdapter.notifyDataSetChanged();
    }
}
